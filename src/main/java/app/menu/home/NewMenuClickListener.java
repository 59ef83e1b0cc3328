/*
 * Handles two kinds of click on the menu fragment, chosen by action. Action 0 closes the search
 * overlay when it is showing: it shows the tabs again, hides the search results, and, unless
 * skipTabScroll is set, expands the app bar, hides and clears the search input and restores the
 * search bar width. Any other action opens the cart in NavigationActivity, unless the app is
 * menu-only. Every view change goes through the fragment's binding, which is fetched again before
 * each use.
 */
package app.menu.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bindings.HomeScreenBinding;
import app.cache.AppCache;
import com.foodbasics.hamburgini.R;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuView;

public final class NewMenuClickListener
        implements View.OnClickListener {

    /**
     * Stores the primary handler type for this listener instance.
     */
    public final int action;
    /**
     * Stores the owning {@link NewMenuFragment} used by this listener.
     */
    public final NewMenuFragment fragment;

    /**
     * Action 0 closes search, and any other value opens the cart.
     */
    public NewMenuClickListener(NewMenuFragment newMenuFragment, int action) {
        this.action = action;
        this.fragment = newMenuFragment;
    }

    /**
     * Handles the view click callback and delegates navigation or search actions.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                NewMenuFragment fragment = this.fragment;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                HomeScreenBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The click has no effect unless the search overlay is visible.
                if (binding.searchOverlay.getVisibility() == View.VISIBLE) {
                    // Tabs are shown and the results and empty view are hidden whether or not
                    // skipTabScroll is set.
                    fragment.setTabsVisible(true);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.searchResults.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.searchEmptyView.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.categoryTabs.setVisibility(View.VISIBLE);

                    // Collapses the search bar back to its start state.
                    if (!fragment.skipTabScroll) {
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.appBar.setExpanded(true, true);
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.searchOverlay.setVisibility(View.GONE);
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.searchInput.setVisibility(View.GONE);
                        fragment.fadeHeader(false);
                        try {
                            // Resizing to the start width needs an activity. A failure there is
                            // logged, so the input text is still cleared afterwards.
                            Context activity = fragment.getActivity();
                            if (activity != null) {
                                fragment.animateCartWidth(activity.getResources().getDimensionPixelSize(R.dimen.search_bar_start_width), false);
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.searchInput.setText("");
                    }
                    // The cart bar animation runs in both cases. Resetting skipTabScroll means it
                    // suppresses the collapse for a single close only.
                    fragment.animateCartBar(false, true);
                    fragment.skipTabScroll = false;
                }
                return;
            }
            default: {
                NewMenuFragment fragment = this.fragment;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Menu-only apps never open the cart, and without an activity the click is
                // dropped.
                if (!AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    // The intent names nav_cart as the destination, and carries
                    // menuPresenter.isLoading() under the isBranchPreselected key.
                    Intent intent = new Intent(fragment.getActivity(), NavigationActivity.class);
                    intent.putExtra("navigation", R.id.nav_cart);
                    MenuView menuPresenter = fragment.menuPresenter;
                    if (menuPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                    intent.putExtra("isBranchPreselected", menuPresenter.isLoading());
                    // The activity is read again before starting, and nothing starts if it has
                    // gone.
                    Context activity = fragment.getActivity();
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                }
                return;
            }
        }
    }
}
