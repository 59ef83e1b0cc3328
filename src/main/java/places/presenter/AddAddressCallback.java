/*
 * Receives the details typed into the add-address dialog, closes the dialog, and shows the
 * activity's loading indicator, then passes label, building name and instructions to the
 * activity's presenter to save.
 */
package places.presenter;

import android.app.Dialog;

import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.places.PlacesActivity;

public final class AddAddressCallback implements AddAddressDialogFragment.Callback2 {
    public final PlacesActivity activity;

    public AddAddressCallback(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit(Dialog dialog, String label, String buildingName, String instructions) {
        dialog.dismiss();
        activity.showLoadingDialog();
        activity.presenter.saveAddress(label, buildingName, instructions);
    }
}
