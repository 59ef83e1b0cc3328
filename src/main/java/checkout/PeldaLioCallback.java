package checkout;

import com.peldalio.sdk.android.PeldaLio;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import zn.b_2;
import zn.d_2;
import zn.y_2;

/**
 * Receives the created PeldaLio intent and opens the PeldaLio SDK with its id.
 */
public final class PeldaLioCallback implements d_2<SoloResponse<PeldaLioIntent>> {

    public final CheckoutPresenterImpl presenter;

    public PeldaLioCallback(CheckoutPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(b_2<SoloResponse<PeldaLioIntent>> call, y_2<SoloResponse<PeldaLioIntent>> response) {
        // Non-success HTTP responses are ignored with no message.
        if (!response.a()) {
            return;
        }
        // Needs the view's permission launcher for the SDK flow.
        PeldaLio.INSTANCE.start(response.b.getData().getId(), this.presenter.view.getPermissionLauncher());
    }

    @Override
    public void onFailure(b_2<SoloResponse<PeldaLioIntent>> call, Throwable th) {
    }
}
