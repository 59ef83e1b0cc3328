/*
 * Forwards any click to the cart fragment's openSchedulePanel and ignores the clicked view.
 * NavigationCartBubbleLambda attaches it to the header schedule icon.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

public final class NavigationCartClickListener implements View.OnClickListener {
    public final CartFragment cartFragment;

    public NavigationCartClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        this.cartFragment.openSchedulePanel();
    }
}
