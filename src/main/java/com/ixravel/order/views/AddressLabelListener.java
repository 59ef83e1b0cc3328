/*
 * Applies a label typed in the bookmark dialog to an address, then sends that address to the order
 * fragment's presenter for editing, after showing the host activity's loading dialog.
 */
package com.ixravel.order.views;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.AddressAttributes;

import kotlin.jvm.internal.Intrinsics;
import order.tracking.AddressesView;

public final class AddressLabelListener implements BookmarkAddressDialogFragment.AddressSaveListener {
    public final BaseActivity activity;
    public final Address address;
    public final OrderTypeFragment fragment;

    @Override
    public final void onSave(String str) {
        this.activity.showLoadingDialog();
        Address address2 = this.address;
        AddressAttributes attributes = address2 != null ? address2.getAttributes() : null;
        // A null address or null attributes skip the label, but editAddress below is still called
        // with the same address.
        if (attributes != null) {
            attributes.setLabel(str);
        }
        AddressesView presenter = this.fragment.orderPresenter;
        if (presenter != null) {
            presenter.editAddress(this.address);
        } else {
            // orderPresenter must be set on the fragment before a save; if it is still null, a
            // Kotlin UninitializedPropertyAccessException is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
            throw null;
        }
    }

    public AddressLabelListener(BaseActivity baseActivity, Address address2, OrderTypeFragment orderTypeFragment) {
        this.activity = baseActivity;
        this.address = address2;
        this.fragment = orderTypeFragment;
    }
}
