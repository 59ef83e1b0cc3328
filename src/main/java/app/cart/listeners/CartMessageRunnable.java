/*
 * Shows a message on the cart screen, and classId chooses between two paths. Both paths enable the
 * place order button only while the presenter counts at least one item. Both then dismiss the
 * activity's dialogs and show the message: case 0 as a short toast, any other value as an alert.
 * The alert path also first clears checkoutPending and hides the dot loader.
 */
package app.cart.listeners;

import android.view.View;
import android.widget.Toast;

import app.splitinstall.CartBinding;
import app.cart.CartPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CartMessageRunnable implements Runnable {
    // Selects which of the merged runnables runs
    public final int classId;
    public final CartFragment cartFragment;
    public final String message;

    /**
     * message must be non-null, because run checks it and throws otherwise.
     */
    public CartMessageRunnable(CartFragment cartFragment, String message, int classId) {
        this.classId = classId;
        this.cartFragment = cartFragment;
        this.message = message;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        CartFragment fragment = this.cartFragment;
        String str = this.message;
        switch (classId) {
            case 0: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$message");
                CartBinding cartBinding = fragment.binding;
                if (cartBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View checkoutButton = cartBinding.main.placeOrder;
                CartPresenter cartPresenter = fragment.cartPresenter;
                if (cartPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                // An item count of 0 disables the button, and any positive count enables it.
                checkoutButton.setEnabled(cartPresenter.getItemsCount() > 0);
                // Only the activity lookup and the message display are guarded here. A missing
                // binding or presenter above throws out of run, while a failed cast or dialog call
                // is printed and ignored. A detached fragment shows nothing.
                try {
                    BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                    if (baseActivity != null) {
                        baseActivity.dismissDialogs();
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(baseActivity, str, 0).show();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$error");
                // checkoutPending is cleared before the binding and presenter checks, so the flag
                // resets even when one of them throws.
                fragment.checkoutPending = false;
                CartBinding cartBinding2 = fragment.binding;
                if (cartBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View checkoutButton = cartBinding2.main.placeOrder;
                CartPresenter cartPresenter2 = fragment.cartPresenter;
                if (cartPresenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                checkoutButton.setEnabled(cartPresenter2.getItemsCount() > 0);
                CartBinding cartBinding3 = fragment.binding;
                if (cartBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility 8 is View.GONE, so the dot loader is hidden before the alert appears.
                cartBinding3.main.dotLoader.setVisibility(8);
                try {
                    BaseActivity baseActivity2 = (BaseActivity) fragment.getActivity();
                    if (baseActivity2 != null) {
                        baseActivity2.dismissDialogs();
                        baseActivity2.showAlertDialog("", str);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }
    }
}
