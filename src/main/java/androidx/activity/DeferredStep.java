package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;

import java.util.ArrayList;

import app.menu.adapter.MenuItemAdapter;
import order.tracking.AddressesView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import presenters.SubscriptionHomePresenter;

/**
 * A deferred step of a screen, picked by kind. The kinds of the full DeferredStep (which waits in
 * pending/ until all the screens it serves are built) whose classes are in the build: 19 signs out
 * after the account was deleted and opens the sign-in screen; 20 tells a listener yes; 22 redraws a
 * category's items after a favourite changed; 23 shows the order type screen's cart dialog; 24
 * leaves the payment screen on its UI thread; the last (26) loads the meal plans' subscriptions.
 * Its 21 and 25 also wait, for the order screen's loadingView and PreMadeStep1Activity.updateViews.
 */
public final class DeferredStep implements Runnable {
    public final int q;
    public final Object r;

    public DeferredStep(Object target, int kind) {
        q = kind;
        r = target;
    }

    @Override
    public final void run() {
        switch (q) {
            case 19:
                {
                    EditProfileActivity activity = (EditProfileActivity) this.r;
                    LoginManager.getInstance().logOut();
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(defaultOptions);
                    builder.requestIdToken(AppHelper.getGoogleClientId(activity));
                    builder.requestEmail();
                    GoogleSignInOptions options = builder.build();
                    new GoogleSignInClient(activity, options).signOut();
                    // Local caches and the auth state are cleared before the auth screen opens, so
                    // it starts without the old user.
                    AppCache.getInstance().clear();
                    AuthState.instance.clear();
                    AuthState.instance.setValue(null);
                    Intent intent = new Intent(activity, AuthActivity.class);
                    // The flag tells the auth screen that it was opened after account deletion.
                    intent.putExtra("from_delete", true);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
            case 20:
                {
                    Function1 listener = (Function1) this.r;
                    listener.invoke(Boolean.TRUE);
                    return;
                }
            case 22:
                ((MenuItemAdapter) this.r).notifyDataSetChanged();
                return;
            case 23:
                {
                    OrderTypeFragment fragment = (OrderTypeFragment) this.r;
                    try {
                        BaseActivity activity = (BaseActivity) fragment.getActivity();
                        if (activity != null) {
                            activity.dismissDialogs();
                            AddressesView orderPresenter = fragment.orderPresenter;
                            if (orderPresenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                                throw null;
                            }
                            CartDialogFragment.newInstance(orderPresenter).show(activity.getSupportFragmentManager(), "CartDialogFragment");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 24:
                {
                    Activity activity = (PaymentActivity) this.r;
                    // The work is posted to the UI thread because this runnable may run on another
                    // thread.
                    activity.runOnUiThread(new UiThreadStep(activity, 26));
                    return;
                }
            default:
                {
                    SubscriptionHomePresenter presenter = ((SubscriptionHomeFragment) this.r).presenter;
                    ArrayList<Integer> list = new ArrayList<>();
                    // The presenter is always asked to load items 1, 2 and 3.
                    list.add(Integer.valueOf(1));
                    list.add(Integer.valueOf(2));
                    list.add(Integer.valueOf(3));
                    presenter.loadItems(list);
                    return;
                }
        }
    }
}
