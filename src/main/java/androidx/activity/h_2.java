package androidx.activity;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.PaymentNavigation;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import app.cache.AppCache;

/**
 * A deferred step of a screen, picked by type: 14 takes the cart on to payment (its totals are
 * known) and lets its place-order button be used again when the cart has a total; 19 hides the
 * navigation screen's schedule bubble; 21 redraws the home page for the
 * order's new store (it changed while the home page was away).
 */
public final class h_2 implements Runnable {
    public final Object target;
    public final int type;

    public h_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 14: {
                CartFragment cartFragment = (CartFragment) target;
                if (cartFragment.getActivity() instanceof BaseActivity) {
                    new PaymentNavigation(cartFragment).invoke((BaseActivity) cartFragment.getActivity());
                }
                cartFragment.checkoutPending = false;
                cartFragment.binding.main.placeOrder.setEnabled(cartFragment.cartPresenter.getItemCount() > 0);
                return;
            }
            case 19:
                ((NavigationActivity) target).binding.container.setVisibility(View.GONE);
                return;
            case 21: {
                NewMenuHomePageFragment fragment = (NewMenuHomePageFragment) target;
                fragment.setLastStoreId(AppCache.currentStoreKey());
                fragment.refreshHome();
                return;
            }
        }
    }
}
