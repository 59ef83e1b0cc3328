/*
 * Reports the promo dialog's current selection to its listener, with false, when a dialog button
 * is pressed.
 */
package app.cart.listeners;

import android.content.DialogInterface;

import java.util.Objects;

/**
 * Dialog click listener for {@link CartPromoDialog}
 */
public final class PromoDialogCancelListener implements DialogInterface.OnClickListener {
    public final CartPromoDialog dialog;

    public PromoDialogCancelListener(CartPromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CartPromoDialog dialog = this.dialog;
        int i2 = CartPromoDialog.DEFAULT_POSITION;
        Objects.requireNonNull(dialog);
        // selectedPosition is passed as it is, so -1 reaches the listener when no row is selected.
        // The dialog's adapter and listener must both be set by this point.
        int selectedPosition = this.dialog.adapter.selectedPosition;
        this.dialog.listener.onPromoSelected(false, selectedPosition);
    }
}
