/*
 * Click handler for MainActivity controls, where action picks the behaviour: closing or opening
 * the drawer, a Splash restart for guests, a search reset, guest auth, feedback, favorites, an
 * Instagram link, or sharing the app. The default case catches every action above 6.
 */
package app.listeners2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.foodbasics.hamburgini.R;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;

import app.cache.AppCache;
import app.cache.NavigationHelper;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;

public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(action) {
            case 0: {
                activity.binding.drawer.close();
                // Only users who are not logged in restart at SplashActivity with mode key 2,
                // which finishes this activity; logged-in users just see the drawer close.
                if (!activity.loggedIn) {
                    AppCache.getInstance().setModeKey(2);
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    activity.finish();
                    return;
                }

                return;
            }

            case 1: {
                // Only opens the drawer; this action never closes it.
                activity.binding.drawer.open();
                return;
            }

            case 2: {
                // Without the notification center enabled, the click is ignored; otherwise it
                // selects tab 0 and clears, hides and resets the search.
                if (AppCache.getInstance().getConcept().isNotificationCenterEnabled()) {
                    activity.currentTab = 0;
                    activity.binding.searchBar.searchInput.setText((CharSequence)null);
                    activity.binding.searchBar.searchInput.setVisibility(View.GONE);
                    activity.resetSearch();
                }

                return;
            }

            case 3: {
                activity.binding.drawer.close();
                Bundle bundle = new Bundle();
                // Same auth destination as in the other listeners, but here only guest is true.
                bundle.putBoolean("sign_in", false);
                bundle.putBoolean("guest", true);
                bundle.putBoolean("elvetro", false);
                bundle.putBoolean("checkout", false);
                activity.navController.navigate(R.id.nav_activity_auth, bundle, null);
                return;
            }

            case 4: {
                activity.binding.drawer.close();
                // An email address from getFeedbackRedirectUrl opens a SEND intent, any other
                // non-empty value opens BrowserActivity with the translated title, and null or
                // empty opens FeedbackActivity.
                String email = AppCache.getInstance().getConcept().getFeedbackRedirectUrl();
                if (email != null && email.length() > 0) {
                    if (PriceFormatter2.isEmail(email)) {
                        intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                        intent.setType("text/plain");
                    } else {
                        intent = new Intent(activity, BrowserActivity.class);
                        intent.putExtra("title", AppCache.getInstance().translate("feedback"));
                        intent.putExtra("url", email);
                    }
                } else {
                    intent = new Intent(activity, FeedbackActivity.class);
                }

                // Only the email case goes through a chooser; the same enter and exit transition
                // follows all three.
                if (email != null && PriceFormatter2.isEmail(email)) {
                    activity.startActivity(Intent.createChooser(intent, "Select your Email app"));
                } else {
                    activity.startActivity(intent);
                }

                activity.overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
                return;
            }

            case 5: {
                activity.binding.drawer.close();
                // The favorites action depends on whether the menu screen or the home screen is
                // current.
                if (activity.inMenuScreen) {
                    NavigationHelper.INSTANCE.navigate(activity.navController, new ActionOnlyNavDirections(R.id.action_menu_to_favorites));
                } else {
                    NavigationHelper.INSTANCE.navigate(activity.navController, new ActionOnlyNavDirections(R.id.action_home_to_favorites));
                }

                return;
            }

            case 6: {
                activity.openLink(AppCache.getInstance().getConcept().getInstagramLink());
                return;
            }

            default: {
                // Shares a fixed subject and store link as plain text; any exception while
                // starting it is printed, and the click then has no effect.
                try {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Sample Eatery");
                    String shareMessage = "https://play.google.com/store/apps/details?id=com.example.eatery\n\n";
                    intent.putExtra("android.intent.extra.TEXT", shareMessage);
                    activity.startActivity(Intent.createChooser(intent, "Select One"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
