/*
 * Handles the address dialog's result for AddressActivity: after showing the loading dialog, it
 * either just closes the dialogs or hands an edited or new address to the activity's presenter.
 */
package com.ixravel.order.views;

import app.cache.AuthState;
import com.ixravel.solosdk.api.models.objects.Address;

public final class AddressDialogCallback implements UpdateAddAddressDialogFragment.AddressCallback {
    public final AddressActivity addressActivity;
    public final Address address;

    public final void onAddressUpdated(String str, String str2, boolean z) {
        this.addressActivity.showLoadingDialog();
        // When z is true, the dialogs close without saving. Logged-in users skip the telephone
        // check, and a guest whose telephone fails it also gets the dialogs closed without a save.
        if (z) {
            this.addressActivity.addressDialog.dismiss();
            this.addressActivity.dismissDialogs();
        } else if (AuthState.instance.isLoggedIn() || this.addressActivity.presenter.isValidAddress(str)) {
            Address address2 = this.address;
            // An existing address is edited in place with the new telephone and instructions; with
            // none, a new address is saved instead.
            if (address2 != null) {
                this.address.getAttributes().setTelephone(str);
                this.address.getAttributes().setInstructions(str2);
                this.addressActivity.presenter.editAddress(this.address);
                return;
            }
            this.addressActivity.presenter.saveAddress(str, "", str2);
        } else {
            this.addressActivity.dismissDialogs();
        }
    }

    public AddressDialogCallback(AddressActivity addressActivity2, Address address2) {
        this.addressActivity = addressActivity2;
        this.address = address2;
    }
}
