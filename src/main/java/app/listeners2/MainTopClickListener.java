/*
 * Click handler for top-level MainActivity controls, chosen by action: a Splash restart for
 * logged-in users, the menu, sign-in, loyalty, account, Twitter, or the website for any value
 * above 5.
 */
package app.listeners2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.foodbasics.hamburgini.R;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;

import app.cache.AppCache;
import app.cache.TransitionAnimations;

/// classes for inline listeners in [MainActivity]
public final class MainTopClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public MainTopClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
            case 0: {
                activity.binding.drawer.close();

                // The reverse of MainMenuClickListener action 0: here only logged-in users restart
                // at SplashActivity with mode key 1 and this activity finishes, while guests only
                // get the drawer closed.
                if (!activity.loggedIn) {
                    activity.binding.drawer.close();
                } else {
                    AppCache.getInstance().setModeKey(1);
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    activity.finish();
                }

                return;
            }

            case 1: {
                // The menu stays closed when the application's menuOnly attribute is true.
                if (!AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                    activity.openMenu();
                }

                return;
            }

            case 2: {
                activity.binding.drawer.close();
                Bundle bundle = new Bundle();
                // All four flags are false, unlike the guest and sign-in entries in the other
                // listeners.
                bundle.putBoolean("sign_in", false);
                bundle.putBoolean("guest", false);
                bundle.putBoolean("elvetro", false);
                bundle.putBoolean("checkout", false);
                activity.navController.navigate(R.id.nav_activity_auth, bundle, null);
                return;
            }

            case 3: {
                activity.binding.drawer.close();
                // Loyalty and account screens start as new activities with the shared enter and
                // exit transitions.
                activity.startActivity(new Intent(activity, LoyaltyActivity.class));
                activity.overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
                return;
            }

            case 4: {
                activity.binding.drawer.close();
                activity.startActivity(new Intent(activity, AccountActivity.class));
                activity.overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
                return;
            }

            case 5: {
                // Opening the link is left to activity.openLink.
                activity.openLink(AppCache.getInstance().getConcept().getTwitterLink());
                return;
            }

            default: {
                activity.openLink(AppCache.getInstance().getConcept().getWebsiteLink());
            }
        }
    }
}
