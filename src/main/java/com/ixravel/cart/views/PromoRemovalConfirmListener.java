/*
 * Closes the dialog, then reports false and the list's selection to the fragment's listener. The
 * selection is read from the adapter when the button is pressed.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

/**
 * The "yes" of the one-discount-at-a-time prompt over the cart's promotions: the promotion chosen
 * in the list replaces the discount applied now.
 */
public final class PromoRemovalConfirmListener implements DialogInterface.OnClickListener {
    public final CartPromoDialogFragment fragment;

    public PromoRemovalConfirmListener(CartPromoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // selectedPosition is -1 when no row has been marked.
        fragment.listener.onPromoSelected(false, fragment.promoAdapter.selectedPosition);
    }
}
