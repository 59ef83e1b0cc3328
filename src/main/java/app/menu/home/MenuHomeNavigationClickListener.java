/*
 * Handles clicks on the home screen's navigation controls. clickType picks one of five behaviours:
 * account, branches, popular now, closing the map search view, or order history. Account and
 * history first check AuthState. A logged-in user goes straight to the destination; otherwise the
 * click opens the auth screen with flags saying which of the two was asked for. Each navigation
 * first confirms that the action exists on the current destination and that its target is in the
 * current graph. The map case only changes view visibility and search state through the fragment's
 * binding.
 */
package app.menu.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.foodbasics.hamburgini.R;
import com.google.gson.Gson;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import app.cache.AuthState;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import com.ixravel.newmenu.views.AccountNavigationListener;
import com.ixravel.newmenu.views.HistoryNavigationListener;
import kotlin.jvm.internal.Intrinsics;
import app.bindings.HomeBinding;

public final class MenuHomeNavigationClickListener implements View.OnClickListener {
    /**
     * 0 is account, 1 is branches, 2 is popular now and 3 is closing the map and search view. Any
     * other value opens order history.
     */
    public final int clickType;
    public final NewMenuHomePageFragment homeFragment;

    public MenuHomeNavigationClickListener(NewMenuHomePageFragment homeFragment, int clickType) {
        this.clickType = clickType;
        this.homeFragment = homeFragment;
    }


    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // A logged-in user goes straight to the account screen with an empty bundle.
                if (AuthState.instance.isLoggedIn()) {
                    NavController nav = NavHostFragment.findNavController(framg);
                    Bundle bundle = new Bundle();

                    // navigate is called only if this destination has the action and its target is
                    // in the current graph. A click while the controller is elsewhere is ignored.
                    NavDestination iv_profile = nav.getCurrentDestination();
                    if (iv_profile != null) {
                        NavAction act = iv_profile.getAction(R.id.action_home_to_account);
                        if (act != null) {
                            Integer actionDestination = act.getDestinationId();
                            int destId = actionDestination != null ? actionDestination : 0;
                            NavGraph graph = iv_profile instanceof NavGraph ? (NavGraph) iv_profile : iv_profile.getParent();

                            if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                                nav.navigate(R.id.action_home_to_account, bundle, null);
                            }
                        }
                    }
                } else {
                    androidx.fragment.app.FragmentResults.c(framg, new AccountNavigationListener(framg));

                    // When the user is not logged in, the click is sent to auth instead of the
                    // account screen.
                    NavController nav = NavHostFragment.findNavController(framg);
                    NavDestination destination = nav.getCurrentDestination();
                    if (destination != null) {
                        NavAction act = destination.getAction(R.id.action_home_to_auth);
                        if (act != null) {
                            Integer actionDestination = act.getDestinationId();
                            // A null destination id becomes 0 and fails the check. So does a
                            // target that is missing from the graph, which is the destination
                            // itself if it is a NavGraph, otherwise its parent.
                            int destId = actionDestination != null ? actionDestination : 0;
                            NavGraph graph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();

                            if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                                Bundle bundle = new Bundle();

                                // sign_in and account are true and every other flag is false. The
                                // history branch sends the same keys with history true and account
                                // false, so the two entry points differ only in those two flags.
                                bundle.putBoolean("sign_in", true);
                                bundle.putBoolean("guest", false);
                                bundle.putBoolean("history", false);
                                bundle.putBoolean("account", true);
                                bundle.putBoolean("elvetro", false);
                                bundle.putBoolean("checkout", false);

                                nav.navigate(R.id.action_home_to_auth, bundle, null);
                            }
                        }
                    }
                }
            }
            break;

            case 1: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // Branches opens with an empty bundle, behind the same action and graph check as
                // every other navigation here.
                NavController nav = NavHostFragment.findNavController(framg);
                Bundle bundle = new Bundle();

                NavDestination destination = nav.getCurrentDestination();
                if (destination != null) {
                    NavAction act = destination.getAction(R.id.action_home_to_branches);
                    if (act != null) {
                        Integer actionDestination = act.getDestinationId();
                        int destId = actionDestination != null ? actionDestination : 0;
                        NavGraph graph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();

                        if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                            nav.navigate(R.id.action_home_to_branches, bundle, null);
                        }
                    }
                }
            }
            break;

            case 2: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                Gson gson = new Gson();
                // The presenter's items are turned into JSON with Gson and passed as the
                // "menu_items" string, so the destination has to parse the same JSON shape. This
                // serialization happens on every click, even when the guard below then skips
                // navigation.
                String popularNowItems = gson.toJson(framg.menuPresenter.getMenuItems2());

                NavController nav = NavHostFragment.findNavController(framg);
                Bundle bundle = new Bundle();
                bundle.putString("menu_items", popularNowItems);

                NavDestination destination = nav.getCurrentDestination();
                if (destination != null) {
                    NavAction act = destination.getAction(R.id.action_home_to_popular_now);
                    if (act != null) {
                        Integer actionDestination = act.getDestinationId();
                        int destId = actionDestination != null ? actionDestination : 0;
                        NavGraph graph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();

                        if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                            nav.navigate(R.id.action_home_to_popular_now, bundle, null);
                        }
                    }
                }
            }
            break;

            case 3: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // binding is read again from the fragment and checked before each use.
                // throwUninitializedPropertyAccessException always throws, so a null binding ends
                // the click with that exception instead of a NullPointerException.
                HomeBinding binding = framg.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // This case acts only while the banner is visible: it hides the banner and footer
                // and shows the map container. A click in any other state does nothing.
                if (binding.bannerContainer.getVisibility() == View.VISIBLE) {
                    binding = framg.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.bannerContainer.setVisibility(View.GONE);
                    binding = framg.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.mapContainer.setVisibility(View.VISIBLE);
                    binding = framg.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.footerContainer.setVisibility(View.GONE);
                    // When no search clear is pending, the following steps run in order: hide the
                    // actions row and search input, fade the content, animate the search bar back
                    // to its start width, and clear the input text. When a clear is pending, all
                    // of these steps are skipped.
                    if (!framg.getClearSearchPending()) {
                        binding = framg.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        binding.actionsLayout.setVisibility(View.GONE);
                        binding = framg.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        binding.searchInput.setVisibility(View.GONE);
                        framg.fadeContent(false);

                        // Any exception from reading the dimension or running the width animation
                        // is printed and swallowed. The steps after it, including clearing the
                        // search text, still run.
                        try {

                            Context context = framg.getActivity();
                            if (context != null) {
                                Resources it = context.getResources();
                                // The target width is the search_bar_start_width dimension
                                // resource in pixels. With no attached activity the animation is
                                // skipped without an error.
                                framg.animateWidth(it.getDimensionPixelSize(R.dimen.search_bar_start_width), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        binding = framg.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        binding.searchInput.setText("");
                    }

                    // The flag is reset whether or not the clear steps ran, so one click uses up a
                    // pending clear.
                    framg.setClearSearchPending(false);
                }
            }
            break;

            default: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                // A logged-in user opens the orders screen directly with an empty bundle.
                if (AuthState.instance.isLoggedIn()) {
                    NavController nav = NavHostFragment.findNavController(framg);
                    Bundle bundle = new Bundle();

                    NavDestination iv_history = nav.getCurrentDestination();
                    if (iv_history != null) {
                        NavAction act = iv_history.getAction(R.id.action_home_to_orders);
                        if (act != null) {
                            Integer actionDestination = act.getDestinationId();
                            int destId = actionDestination != null ? actionDestination : 0;
                            NavGraph graph = iv_history instanceof NavGraph ? (NavGraph) iv_history : iv_history.getParent();

                            if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                                nav.navigate(R.id.action_home_to_orders, bundle, null);
                            }
                        }
                    }
                } else {
                    androidx.fragment.app.FragmentResults.c(framg, new HistoryNavigationListener(framg));

                    // When the user is not logged in, the auth screen is opened, behind the same
                    // check used for the account path.
                    NavController nav = NavHostFragment.findNavController(framg);
                    NavDestination destination = nav.getCurrentDestination();
                    if (destination != null) {
                        NavAction act = destination.getAction(R.id.action_home_to_auth);
                        if (act != null) {
                            Integer actionDestination = act.getDestinationId();
                            int destId = actionDestination != null ? actionDestination : 0;
                            NavGraph graph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();

                            if (destId != 0 && (graph != null && graph.findNode(destId) != null)) {
                                Bundle bundle = new Bundle();

                                bundle.putBoolean("sign_in", true);
                                bundle.putBoolean("guest", false);
                                // history is true and account is false, the reverse of case 0, so
                                // the bundle names the history entry point.
                                bundle.putBoolean("history", true);
                                bundle.putBoolean("account", false);
                                bundle.putBoolean("elvetro", false);
                                bundle.putBoolean("checkout", false);

                                nav.navigate(R.id.action_home_to_auth, bundle, null);
                            }
                        }
                    }

                }

            }
            break;
        }
    }
}
