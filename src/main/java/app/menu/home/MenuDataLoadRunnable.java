/*
 * Runs one of two startup jobs for the menu fragment. Kind 0 starts the menu presenter. On the
 * first load it reveals the content and loads sliders and the menu. On later runs it reapplies the
 * category filter and shows cached or reloaded slides. It then either clears the
 * preselected-branch flag or refreshes the menu, depending on location settings, and opens the
 * popup dialog when one is pending. Any other kind only calls the fragment's setupViews. All state
 * is read from and written to the fragment and the AppCache singleton.
 */
package app.menu.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResults;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.bindings.HomeScreenBinding;
import app.cache.AppCache;
import app.constants.PaymentConstants;
import com.foodbasics.hamburgini.R;
import com.ixravel.newmenu.views.ActionResultListener;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.Slide;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuView;
import slider.SliderPresenter;

import java.util.ArrayList;
import java.util.List;

public final class MenuDataLoadRunnable
        implements Runnable {

    /**
     * Stores the primary handler type for this listener instance.
     */
    public final int kind;
    /**
     * Stores the owning {@link NewMenuFragment} used by this listener.
     */
    public final NewMenuFragment fragment;

    /**
     * Kind 0 loads data. Any other value only sets up the fragment's views.
     */
    public MenuDataLoadRunnable(NewMenuFragment newMenuFragment, int kind) {
        this.kind = kind;
        this.fragment = newMenuFragment;
    }

    /**
     * Loads the menu and slides, applies the location rules and opens a pending popup,
     * or sets up the fragment's views.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NewMenuFragment newMenuFragment = this.fragment;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
                MenuView menuPresenter = newMenuFragment.menuPresenter;
                if (menuPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                }
                // The presenter is started on every kind-0 run, before the first-load branch.
                menuPresenter.start();
                boolean firstLoad = newMenuFragment.firstLoad;
                int destinationId = 0;
                // Content is revealed only if the fragment is not being removed and its activity
                // is not finishing. Otherwise firstLoad stays true, so the next run tries again.
                if (firstLoad) {
                    newMenuFragment.showEmptyState();
                    if (!newMenuFragment.isRemoving() && newMenuFragment.getActivity() != null) {
                        Activity activity = newMenuFragment.getActivity();
                        if (!(activity != null && activity.isFinishing())) {
                            HomeScreenBinding binding = newMenuFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            newMenuFragment.firstLoad = false;
                            SliderPresenter sliderPresenter = newMenuFragment.sliderPresenter;
                            if (sliderPresenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sliderPresenter");
                                throw null;
                            }
                            sliderPresenter.loadSliders();
                            String deepLink = PaymentConstants.pendingToken;
                            Intrinsics.checkNotNullExpressionValue(deepLink, "sDeepLink");
                            // Unlike the substring test used when categories arrive, the pending
                            // token must equal "categories" or "items" exactly.
                            boolean openDeepLink = deepLink.length() > 0
                                    && (PaymentConstants.pendingToken.equals("categories") || PaymentConstants.pendingToken.equals("items"));
                            menuPresenter = newMenuFragment.menuPresenter;
                            if (menuPresenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                throw null;
                            }
                            menuPresenter.loadMenu(openDeepLink, false, true);
                            // The fragment's list is replaced with whatever categories the
                            // presenter holds right after loadMenu is called.
                            newMenuFragment.categories.clear();
                            ArrayList<MenuCategory> categories = newMenuFragment.categories;
                            menuPresenter = newMenuFragment.menuPresenter;
                            if (menuPresenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                throw null;
                            }
                            categories.addAll(menuPresenter.getMenuCategories());
                        }
                    }
                } else {
                    // Later runs reapply the filter with false over the presenter's categories.
                    // Cached slides are shown only when some exist and the fragment is added;
                    // otherwise they are loaded again.
                    menuPresenter = newMenuFragment.menuPresenter;
                    if (menuPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                    List<MenuCategory> menuCategories = menuPresenter.getMenuCategories();
                    Intrinsics.checkNotNullExpressionValue(menuCategories, "menuPresenter.menuCategories");
                    newMenuFragment.onFilterToggled(false, menuCategories);
                    SliderPresenter sliderPresenter = newMenuFragment.sliderPresenter;
                    if (sliderPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sliderPresenter");
                        throw null;
                    }
                    if (sliderPresenter.sliders.size() > 0 && newMenuFragment.isAdded()) {
                        sliderPresenter = newMenuFragment.sliderPresenter;
                        if (sliderPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sliderPresenter");
                            throw null;
                        }
                        ArrayList<Slide> sliders = sliderPresenter.sliders;
                        Intrinsics.checkNotNullExpressionValue(sliders, "sliderPresenter.sliders");
                        newMenuFragment.showSlides(sliders);
                    } else {
                        sliderPresenter = newMenuFragment.sliderPresenter;
                        if (sliderPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sliderPresenter");
                            throw null;
                        }
                        sliderPresenter.loadSliders();
                    }
                }
                // With forceLocation non-zero, the middle test is false, so the flag is cleared
                // when an order store is set or the home design is not "default". Example:
                // forceLocation 1, no store and design "default" take the else branch and refresh
                // the menu.
                if (AppCache.getInstance().getApplication().getAttributes().getForceLocation() != 0
                        && (AppCache.getInstance().getOrderStore() != null
                        || AppCache.getInstance().getApplication().getAttributes().getForceLocation() == 0
                        || !Intrinsics.areEqual(AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign(), "default"))) {
                    AppCache.getInstance().setPreselectedBranch(false);
                } else {
                    menuPresenter = newMenuFragment.menuPresenter;
                    if (menuPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                    menuPresenter.refreshMenu();
                }
                // A result listener is registered before navigating, so the popup's result can
                // reach the fragment.
                if (AppCache.getInstance().getPopup() != null) {
                    FragmentResults.c(newMenuFragment, new ActionResultListener(newMenuFragment));
                    NavController navController = NavHostFragment.findNavController(newMenuFragment);
                    Bundle bundle = new Bundle();
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null) {
                        NavAction action = destination.getAction(R.id.action_menu_to_dialog_popup);
                        if (action != null) {
                            // destinationId stays 0 when the action has no destination, which
                            // blocks the navigation below.
                            Integer actionDestination = action.getDestinationId();
                            if (actionDestination != null) {
                                destinationId = actionDestination;
                            }
                            NavGraph graph;
                            // The target is looked up in the current destination itself when it is
                            // a graph, and otherwise in its parent graph.
                            if (destination instanceof NavGraph) {
                                graph = (NavGraph) destination;
                            } else {
                                graph = destination.getParent();
                            }
                            // Only navigates when the action's target exists in the graph.
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                // Navigates with an empty bundle and no navigation options.
                                navController.navigate(R.id.action_menu_to_dialog_popup, bundle, null);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                NewMenuFragment newMenuFragment = this.fragment;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
                newMenuFragment.setupViews();
                return;
            }
        }
    }
}
