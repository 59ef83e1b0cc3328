package androidx.activity;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.bindings.ItemLayoutBinding;
import app.menu.MenuView;

import com.ixravel.account.views.AccountDialogFragment;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.PaymentNavigation;
import com.ixravel.country.CountriesFragment;
import com.ixravel.elvetro.dialog.CarMakerDialog;
import com.ixravel.loyalty.LoyaltyActivity.Task;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.premade.views.SetDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of many small tasks picked by tag, with payload cast to the type that tag expects (also
 * named h_2 in the first commit). A payload of the wrong type fails with ClassCastException only
 * when run, not when built. Any tag with no case of its own, such as 7 or 23, falls to the default
 * branch and is cast to SetDialogFragment. The tags of the first commit's TaggedRunnable (which
 * waits in pending/ until all the screens it serves are built) whose classes are in the build; its
 * 20 also waits, for nine views that the menu tab's binding does not have.
 */
public final /* synthetic */ class TaggedRunnable implements Runnable {
    public final /* synthetic */ int tag;
    public final /* synthetic */ Object payload;

    @Override
    public final void run() {
        int i = this.tag;
        switch (i) {
            case 10:
                // Rethrows the payload on whichever thread runs this; the payload must be a
                // RuntimeException.
                throw ((RuntimeException) this.payload);
            case 16:
                // 130 is View.FOCUS_DOWN.
                ((CarMakerDialog) this.payload).searchView.requestFocus(130);
                return;
            case 17: {
                Function1 listener = (Function1) this.payload;
                // The listener always receives false from this task.
                listener.invoke(Boolean.FALSE);
                return;
            }
            case 18: {
                Task task = (Task) this.payload;
                // Holds the executing thread for 200 ms before posting the next step to the UI
                // thread.
                SystemClock.sleep(200);
                task.owner.runOnUiThread(new UiThreadStep(task, 21));
                return;
            }
            case 13:
                ((AccountDialogFragment) this.payload).dismiss();
                return;
            case 15:
                CountriesFragment.handleSaveCountry((CountriesFragment) this.payload);
                return;
            case 21: {
                NewMenuHomePageFragment newMenuHomePageFragment = (NewMenuHomePageFragment) this.payload;
                NewHomeMenuAdapter adapter = newMenuHomePageFragment.getCategoryAdaapter();
                // With no adapter, nothing happens, and an unset menuPresenter is not reported.
                if (adapter != null) {
                    MenuView menuPresenter = newMenuHomePageFragment.menuPresenter;
                    if (menuPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                    adapter.categories = menuPresenter.getMenuCategories();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 14: {
                CartFragment cartFragment = (CartFragment) this.payload;
                // The in-progress flag is cleared even when the fragment has no activity or the
                // activity is not a BaseActivity. Navigation happens only in that last case.
                cartFragment.checkoutPending = false;
                FragmentActivity activity = cartFragment.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    PaymentNavigation paymentNavigation = new PaymentNavigation(cartFragment);
                    if (baseActivity != null) {
                        paymentNavigation.invoke(baseActivity);
                    }
                }
                return;
            }
            case 22:
                ((PreMadeStep1Activity) this.payload).showBottomLayout();
                return;
            case 19: {
                NavigationActivity navigationActivity = (NavigationActivity) this.payload;
                ItemLayoutBinding binding = navigationActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bubbleOrderLayout = binding.container;
                // 8 is View.GONE.
                bubbleOrderLayout.setVisibility(8);
                return;
            }
            default:
                ((SetDialogFragment) this.payload).dismiss();
                return;
        }
    }

    /**
     * Arguments come payload first, then tag, the reverse of the field order; swapping them still
     * compiles because the tag boxes to Object.
     */
    public /* synthetic */ TaggedRunnable(Object obj, int i) {
        this.tag = i;
        this.payload = obj;
    }
}
