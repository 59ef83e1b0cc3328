package checkout;

import com.peldalio.sdk.android.PeldaLio;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import app.cache.AppCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the created PeldaLio intent and opens the PeldaLio SDK with its id; an intent that
 * cannot be created is shown as a payment error.
 */
public final class PeldaLioCallback implements Callback<SoloResponse<PeldaLioIntent>> {

    public final CheckoutPresenterImpl presenter;

    public PeldaLioCallback(CheckoutPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SoloResponse<PeldaLioIntent>> call, Response<SoloResponse<PeldaLioIntent>> response) {
        // A non-success HTTP response is told as a payment error.
        if (!response.isSuccessful()) {
            this.presenter.view.showError(AppCache.getInstance().translate("sorry_error_payment"));
            return;
        }
        // Needs the view's permission launcher for the SDK flow.
        PeldaLio.INSTANCE.start(response.body().getData().getId(), this.presenter.view.getPermissionLauncher());
    }

    @Override
    public void onFailure(Call<SoloResponse<PeldaLioIntent>> call, Throwable th) {
        this.presenter.view.showError(AppCache.getInstance().translate("sorry_error_payment"));
    }
}
