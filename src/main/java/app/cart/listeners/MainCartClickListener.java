/*
 * Forwards any click to the cart fragment's openSchedulePanel and ignores the clicked view.
 * MainCartBubbleLambda attaches it to the toolbar schedule icon.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

public final class MainCartClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public MainCartClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        this.cartFragment.openSchedulePanel();
    }
}
