package checkout;

import com.peldalio.sdk.android.PeldaLio;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the created PeldaLio intent and opens the PeldaLio SDK with its id.
 */
public final class PeldaLioCallback implements Callback<SoloResponse<PeldaLioIntent>> {

    public final CheckoutPresenterImpl presenter;

    public PeldaLioCallback(CheckoutPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SoloResponse<PeldaLioIntent>> call, Response<SoloResponse<PeldaLioIntent>> response) {
        // Non-success HTTP responses are ignored with no message.
        if (!response.isSuccessful()) {
            return;
        }
        // Needs the view's permission launcher for the SDK flow.
        PeldaLio.INSTANCE.start(response.body().getData().getId(), this.presenter.view.getPermissionLauncher());
    }

    @Override
    public void onFailure(Call<SoloResponse<PeldaLioIntent>> call, Throwable th) {
    }
}
