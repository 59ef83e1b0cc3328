/*
 * Answers the store-confirmation dialog shown before checkout, and both paths close the dialog
 * first. Confirming shows the activity's loading dialog and starts the presenter's checkout with
 * the fragment's scheduleTime. Changing opens order type selection in checkout mode.
 */
package app.cart.listeners;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;

import ordertype.OrderTypeDialogFragment;

/**
 * The cart's answer to the store confirmation before checkout: with the store confirmed the
 * checkout goes on (behind the loading dialog); otherwise the order type screen opens to change it.
 */
public final class CartOrderTypeCallback implements OrderTypeDialogFragment.Callback {
    public final CartFragment cart;
    public final BaseActivity activity;

    public CartOrderTypeCallback(CartFragment cart, BaseActivity activity) {
        this.cart = cart;
        this.activity = activity;
    }

    @Override
    public void onConfirm(OrderTypeDialogFragment dialog) {
        dialog.dismiss();
        activity.showLoadingDialog();
        cart.cartPresenter.checkout(cart.scheduleTime);
    }

    @Override
    public void onChange(OrderTypeDialogFragment dialog) {
        dialog.dismiss();
        // Enabled again so the place-order button works once the order type has been changed.
        cart.binding.main.placeOrder.setEnabled(true);
        cart.goToOrderType(true);
    }
}
