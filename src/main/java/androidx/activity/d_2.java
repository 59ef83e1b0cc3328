package androidx.activity;

import android.content.Intent;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;

import java.util.ArrayList;

import app.menu.adapter.MenuItemAdapter;
import presenters.SubscriptionHomePresenter;

/**
 * A deferred step of a screen, picked by kind. The kinds of the first commit's d_2 (which waits in
 * pending/ until all the screens it serves are built) that the account and menu screens use: 19
 * signs out after the account was deleted and opens the sign-in screen; 22 redraws a category's
 * items after a favourite changed; the last (26) loads the meal plans' subscriptions.
 */
public final class d_2 implements Runnable {
    public final int q;
    public final Object r;

    public d_2(Object target, int kind) {
        q = kind;
        r = target;
    }

    @Override
    public final void run() {
        switch (q) {
            case 22:
                ((MenuItemAdapter) this.r).notifyDataSetChanged();
                return;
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
