/*
 * Handles clicks on the home screen's action buttons, and the int clickType chosen at construction
 * decides what a click does. Types 0 and 2 start NavigationActivity with a destination id extra,
 * for the order-type screen or the cart. Types 1, 3 and 4 navigate inside the fragment's
 * NavController to the menu, digital coupons or favorites. Any other value opens feedback as an
 * email chooser, an in-app browser, or FeedbackActivity. Every branch reads its state through the
 * held NewMenuHomePageFragment and the AppCache singleton.
 */
package app.menu.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.foodbasics.hamburgini.R;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.cache.AppCache;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

public final class MenuHomeActionClickListener implements View.OnClickListener {
    /**
     * 0 is order type, 1 is menu, 2 is cart, 3 is digital coupons and 4 is favorites. Any other
     * value falls through to the feedback branch.
     */
    public final int clickType;
    /**
     * Every branch uses this fragment's activity, NavController, presenter or binding. Its
     * activity can be absent, which is why several branches null-check getActivity() before
     * starting anything.
     */
    public final NewMenuHomePageFragment homeFragment;

    public MenuHomeActionClickListener(NewMenuHomePageFragment homeFragment, int clickType) {
        this.clickType = clickType;
        this.homeFragment = homeFragment;
    }


    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                // Go to order type page
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // These fragment updates happen before the activity check below, so they take
                // effect even when no activity is attached and nothing gets started.
                framg.setReturning(true);
                framg.setLastStoreId(AppCache.currentStoreKey());

                Activity it = framg.getActivity();
                if (it != null) {

                    // Only a MainActivity host has isOrderTypeEnabled cleared; any other host
                    // activity is left as it is.
                    if (it instanceof MainActivity) {
                        ((MainActivity) it).isOrderTypeEnabled = false;
                    }
                }

                // The stored elvetro car is kept only while the order type is elvetro; any other
                // order type clears it before choosing a new type.
                if (AppCache.getInstance().getOrderType() != OrderType.ELVETRO) {
                    AppCache.getInstance().setElvetroCar(null);
                }

                final String storeId;

                // A missing store key is replaced with the empty string, so the storeId extra put
                // below is never null.
                String currentStoreKey = AppCache.currentStoreKey();
                if (currentStoreKey != null) {
                    storeId = currentStoreKey;
                } else {
                    storeId = "";
                }

                // An Intent needs an attached activity as its context. Without one, the branch
                // ends with the fragment state already updated.
                if (framg.getActivity() == null) {
                    break;
                }
                Intent intent = new Intent(framg.getActivity(), NavigationActivity.class);
                // The destination id goes in the "navigation" extra. The other extras use the same
                // names and values shape as the ActionMenuToOrderType arguments: both flags false,
                // plus the store id.
                intent.putExtra("navigation", R.id.nav_order_type);
                intent.putExtra("fromCart", false);
                intent.putExtra("checkout", false);
                intent.putExtra("storeId", storeId);

                if (framg.getActivity() != null) {
                    framg.getActivity().startActivity(intent);
                }
            }
            break;

            case 1: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // categoryId is never changed, so the menu always opens with an empty
                // "menu_category_id" argument.
                String categoryId = "";

                NavController nav = NavHostFragment.findNavController(framg);

                // The action is looked up on the current destination first. navigate runs only
                // when that action exists, its destination id is nonzero, and that id is found in
                // the current graph. The current graph is the destination itself if it is a
                // NavGraph, otherwise its parent. A click made while the controller is on some
                // other destination therefore does nothing.
                NavDestination currDest = nav.getCurrentDestination();
                if (currDest != null) {
                    NavAction act = currDest.getAction(R.id.action_home_to_menu);
                    if (act != null) {
                        Integer actionDestination = act.getDestinationId();
                        // A null destination id is mapped to 0, which the check below rejects.
                        int destId = actionDestination != null ? actionDestination : 0;
                        NavGraph graph = currDest instanceof NavGraph ? (NavGraph) currDest : currDest.getParent();

                        if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("menu_category_id", categoryId);

                            nav.navigate(R.id.action_home_to_menu, bundle, null);
                        }
                    }
                }
            }
            break;

            case 2: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // When the application's attributes report menu-only mode, the cart click does
                // nothing.
                if (!AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                    if (framg.getActivity() == null) {
                        break;
                    }
                    Intent intent = new Intent(framg.getActivity(), NavigationActivity.class);
                    intent.putExtra("navigation", R.id.nav_cart);
                    // This uses the same "isBranchPreselected" key as the cart NavDirections
                    // classes. Its value is the presenter's isLoading() result at the moment of
                    // the click.
                    intent.putExtra("isBranchPreselected", framg.menuPresenter.isLoading());

                    if (framg.getActivity() != null) {
                        framg.getActivity().startActivity(intent);
                    }
                }
            }
            break;

            case 3: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;
                NavController nav = NavHostFragment.findNavController(framg);
                // The bundle stays empty, so the coupons screen gets no arguments from this click.
                // navigation is guarded the same way as in case 1.
                Bundle bundle = new Bundle();

                NavDestination iv_icon = nav.getCurrentDestination();
                if (iv_icon != null) {
                    NavAction act = iv_icon.getAction(R.id.action_home_to_digital_coupons);
                    if (act != null) {
                        Integer actionDestination = act.getDestinationId();
                        int destId = actionDestination != null ? actionDestination : 0;
                        NavGraph graph = iv_icon instanceof NavGraph ? (NavGraph) iv_icon : iv_icon.getParent();

                        if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                            nav.navigate(R.id.action_home_to_digital_coupons, bundle, null);
                        }
                    }
                }
            }
            break;

            case 4: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                NavController nav = NavHostFragment.findNavController(framg);
                // Favorites also opens with an empty bundle, behind the same action and graph
                // check.
                Bundle bundle = new Bundle();

                NavDestination iv_icon = nav.getCurrentDestination();
                if (iv_icon != null) {
                    NavAction act = iv_icon.getAction(R.id.action_home_to_favorites);
                    if (act != null) {
                        Integer actionDestination = act.getDestinationId();
                        int destId = actionDestination != null ? actionDestination : 0;
                        NavGraph graph = iv_icon instanceof NavGraph ? (NavGraph) iv_icon : iv_icon.getParent();

                        if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                            nav.navigate(R.id.action_home_to_favorites, bundle, null);
                        }
                    }
                }
            }
            break;

            default: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // The feedback target is chosen from this value. An email address opens
                // ACTION_SEND with that address as the recipient. Any other non-empty value opens
                // BrowserActivity at that URL with the translated "feedback" title. null or empty
                // falls back to FeedbackActivity.
                String feedbackRedirectUrl = AppCache.getInstance().getConcept().getFeedbackRedirectUrl();
                Intent iden;

                if (feedbackRedirectUrl != null && feedbackRedirectUrl.length() != 0) {

                    boolean isEmail = PriceFormatter2.isEmail(feedbackRedirectUrl);
                    if (isEmail) {
                        iden = new Intent(Intent.ACTION_SEND);
                        iden.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackRedirectUrl});
                        iden.setType("text/plain");
                    } else {
                        iden = new Intent(framg.getActivity(), BrowserActivity.class);
                        iden.putExtra("title", AppCache.getInstance().translate("feedback"));
                        iden.putExtra("url", feedbackRedirectUrl);
                    }
                } else {
                    iden = new Intent(framg.getActivity(), FeedbackActivity.class);
                }

                // isEmail is checked a second time here. Only the email intent is wrapped in a
                // chooser so the user can pick a mail app; the browser and FeedbackActivity
                // intents start directly.
                if (feedbackRedirectUrl != null && PriceFormatter2.isEmail(feedbackRedirectUrl)) {
                    framg.startActivity(Intent.createChooser(iden, "Select your Email app"));
                } else {
                    framg.startActivity(iden);
                }
                if (framg.getActivity() != null) {
                    // The custom transition is applied after the start, and only if the fragment
                    // still has an activity.
                    framg.getActivity().overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
                }
                break;

            }

        }
    }
}
