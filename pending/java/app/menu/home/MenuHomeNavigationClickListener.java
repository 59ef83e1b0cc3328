package app.menu.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.foodbasics.hamburgini.R;
import com.google.gson.Gson;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import core.UserSession;
import databinding.MenuHomeBinding;

/**
 * Click handler for the navigation controls on the menu home screen: 0 account, 1 branches, 2
 * popular now, 3 closing search, anything else order history.
 */
public final class MenuHomeNavigationClickListener implements View.OnClickListener {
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

                // Only logged-in users go straight to the account screen; guests are sent to sign
                // in first.
                if (UserSession.instance.isLoggedIn()) {
                    i2.m_2 nav = k2.d_2.a(framg);
                    Bundle bundle = new Bundle();

                    i2.v_2 iv_profile = nav.g();
                    if (iv_profile != null) {
                        i2.e act = iv_profile.g(R.id.action_home_to_account);
                        if (act != null) {
                            Integer actionDestination = act.a;
                            int destId = actionDestination != null ? actionDestination : 0;
                            i2.x_2 graph = iv_profile instanceof i2.x_2 ? (i2.x_2) iv_profile : iv_profile.r_3;

                            if (destId != 0 && (graph != null && graph.p(destId, true) != null)) {
                                nav.m(R.id.action_home_to_account, bundle, null);
                            }
                        }
                    }
                } else {
                    // The listener is registered before navigating to auth so that after a
                    // successful sign-in the fragment can continue on to the account screen.
                    androidx.fragment.app.x_2.c(framg, new NewMenuHomePageFragment.AccountNavigationListener(framg));

                    i2.m_2 nav = k2.d_2.a(framg);
                    i2.v_2 destination = nav.g();
                    if (destination != null) {
                        i2.e act = destination.g(R.id.action_home_to_auth);
                        if (act != null) {
                            Integer actionDestination = act.a;
                            int destId = actionDestination != null ? actionDestination : 0;
                            i2.x_2 graph = destination instanceof i2.x_2 ? (i2.x_2) destination : destination.r_3;

                            if (destId != 0 && (graph != null && graph.p(destId, true) != null)) {
                                Bundle bundle = new Bundle();

                                // The auth screen opens in sign-in mode with "account" set,
                                // telling it the flow began at the account button.
                                bundle.putBoolean("sign_in", true);
                                bundle.putBoolean("guest", false);
                                bundle.putBoolean("history", false);
                                bundle.putBoolean("account", true);
                                bundle.putBoolean("elvetro", false);
                                bundle.putBoolean("checkout", false);

                                nav.m(R.id.action_home_to_auth, bundle, null);
                            }
                        }
                    }
                }
            }
            break;

            case 1: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                i2.m_2 nav = k2.d_2.a(framg);
                Bundle bundle = new Bundle();

                i2.v_2 destination = nav.g();
                if (destination != null) {
                    i2.e act = destination.g(R.id.action_home_to_branches);
                    if (act != null) {
                        Integer actionDestination = act.a;
                        int destId = actionDestination != null ? actionDestination : 0;
                        i2.x_2 graph = destination instanceof i2.x_2 ? (i2.x_2) destination : destination.r_3;

                        if (destId != 0 && (graph != null && graph.p(destId, true) != null)) {
                            nav.m(R.id.action_home_to_branches, bundle, null);
                        }
                    }
                }
            }
            break;

            case 2: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                Gson gson = new Gson();
                // Popular items are passed as a JSON string in the bundle, so the receiving screen
                // must parse the same JSON shape.
                String popularNowItems = gson.toJson(framg.menuPresenter.getPopularNowItems());

                i2.m_2 nav = k2.d_2.a(framg);
                Bundle bundle = new Bundle();
                bundle.putString("menu_items", popularNowItems);

                i2.v_2 destination = nav.g();
                if (destination != null) {
                    i2.e act = destination.g(R.id.action_home_to_popular_now);
                    if (act != null) {
                        Integer actionDestination = act.a;
                        int destId = actionDestination != null ? actionDestination : 0;
                        i2.x_2 graph = destination instanceof i2.x_2 ? (i2.x_2) destination : destination.r_3;

                        if (destId != 0 && (graph != null && graph.p(destId, true) != null)) {
                            nav.m(R.id.action_home_to_popular_now, bundle, null);
                        }
                    }
                }
            }
            break;

            case 3: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                MenuHomeBinding binding = framg.binding;
                // A null binding makes this call throw; it is repeated before every access because
                // the field is re-read each time.
                if (binding == null) {
                    jm.l_2.C("binding");
                }

                // The search is closed only while the search layout is visible; otherwise the
                // click has no effect.
                if (binding.searchLayout.getVisibility() == View.VISIBLE) {
                    binding = framg.binding;
                    if (binding == null) {
                        jm.l_2.C("binding");
                    }

                    binding.closeSearchButton.setVisibility(View.GONE);
                    binding = framg.binding;
                    if (binding == null) {
                        jm.l_2.C("binding");
                    }

                    binding.searchButton.setVisibility(View.VISIBLE);
                    binding = framg.binding;
                    if (binding == null) {
                        jm.l_2.C("binding");
                    }

                    binding.searchResultsList.setVisibility(View.GONE);
                    // When a clear is pending, only the results are hidden and the search bar
                    // stays open; the flag is then reset, so the next click closes it fully.
                    if (!framg.clearSearchPending) {
                        binding = framg.binding;
                        if (binding == null) {
                            jm.l_2.C("binding");
                        }

                        binding.searchLayout.setVisibility(View.GONE);
                        binding = framg.binding;
                        if (binding == null) {
                            jm.l_2.C("binding");
                        }

                        binding.searchInput.setVisibility(View.GONE);
                        framg.setMenuVisible(false);

                        // Failures while shrinking the search bar are only logged, so the text is
                        // still cleared afterwards.
                        try {

                            Context context = framg.getActivity();
                            if (context != null) {
                                Resources it = context.getResources();
                                // The bar shrinks back to its starting width taken from the
                                // dimension resource.
                                framg.animateWidth(it.getDimensionPixelSize(R.dimen.search_bar_start_width), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        binding = framg.binding;
                        if (binding == null) {
                            jm.l_2.C("binding");
                        }

                        binding.searchInput.setText("");
                    }

                    framg.clearSearchPending = false;
                }
            }
            break;

            default: {
                NewMenuHomePageFragment framg = homeFragment;
                int INITIAL_POSITION = NewMenuHomePageFragment.INITIAL_POSITION;

                if (UserSession.instance.isLoggedIn()) {
                    i2.m_2 nav = k2.d_2.a(framg);
                    Bundle bundle = new Bundle();

                    i2.v_2 iv_history = nav.g();
                    if (iv_history != null) {
                        i2.e act = iv_history.g(R.id.action_home_to_orders);
                        if (act != null) {
                            Integer actionDestination = act.a;
                            int destId = actionDestination != null ? actionDestination : 0;
                            i2.x_2 graph = iv_history instanceof i2.x_2 ? (i2.x_2) iv_history : iv_history.r_3;

                            if (destId != 0 && (graph != null && graph.p(destId, true) != null)) {
                                nav.m(R.id.action_home_to_orders, bundle, null);
                            }
                        }
                    }
                } else {
                    // Guests are sent to sign in with "history" set; the registered listener lets
                    // the fragment open order history afterwards.
                    androidx.fragment.app.x_2.c(framg, new NewMenuHomePageFragment.HistoryNavigationListener(framg));

                    i2.m_2 nav = k2.d_2.a(framg);
                    i2.v_2 destination = nav.g();
                    if (destination != null) {
                        i2.e act = destination.g(R.id.action_home_to_auth);
                        if (act != null) {
                            Integer actionDestination = act.a;
                            int destId = actionDestination != null ? actionDestination : 0;
                            i2.x_2 graph = destination instanceof i2.x_2 ? (i2.x_2) destination : destination.r_3;

                            if (destId != 0 && (graph != null && graph.p(destId, true) != null)) {
                                Bundle bundle = new Bundle();

                                bundle.putBoolean("sign_in", true);
                                bundle.putBoolean("guest", false);
                                bundle.putBoolean("history", true);
                                bundle.putBoolean("account", false);
                                bundle.putBoolean("elvetro", false);
                                bundle.putBoolean("checkout", false);

                                nav.m(R.id.action_home_to_auth, bundle, null);
                            }
                        }
                    }

                }

            }
            break;
        }
    }
}
