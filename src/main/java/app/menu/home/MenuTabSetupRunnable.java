/*
 * Runs one of two jobs on the menu fragment, selected by kind. Kind 0 shows the empty state. Any
 * other kind detaches the category pager's adapter, gives the adapter the fragment's menu
 * presenter, sets the adapter on the pager again, and links the category tabs to the pager with a
 * TabLayoutMediator. Errors during the re-attach are logged rather than passed on.
 */
package app.menu.home;

import androidx.viewpager2.widget.ViewPager2;

import app.menu.adapter.CategoryPagerAdapter;
import app.bindings.HomeScreenBinding;
import handlers.SizeSelectionHandler;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.views.CenteringTabLayout;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuView;

public final class MenuTabSetupRunnable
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
     * Kind 0 refreshes the empty state, and any other value re-attaches the pager and tabs.
     */
    public MenuTabSetupRunnable(NewMenuFragment newMenuFragment, int kind) {
        this.kind = kind;
        this.fragment = newMenuFragment;
    }

    /**
     * Either refreshes the empty state or re-attaches the category pager and its tabs.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NewMenuFragment fragment = this.fragment;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showEmptyState();
                return;
            }
            default: {
                NewMenuFragment fragment = this.fragment;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    try {
                        HomeScreenBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Detaching sits in its own try, so a failure here is logged and does not
                        // stop the re-attach below.
                        binding.categoryPager.setAdapter(null);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // The re-attach needs an attached activity. The presenter is assigned as
                    // menuSource before the adapter goes on the pager, so pages bound during
                    // setAdapter already see it.
                    if (fragment.getActivity() != null) {
                        CategoryPagerAdapter pagerAdapter = fragment.pagerAdapter;
                        Intrinsics.checkNotNull(pagerAdapter);
                        MenuView menuView = fragment.menuPresenter;
                        if (menuView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        }
                        pagerAdapter.menuSource = menuView;
                        HomeScreenBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.categoryPager.setAdapter(fragment.pagerAdapter);
                        binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CenteringTabLayout tabLayout = binding.categoryTabs;
                        ViewPager2 pager = binding.categoryPager;
                        // The handler is the mediator's tab configuration strategy for each tab.
                        // The mediator is attached only after the pager has its adapter, since
                        // TabLayoutMediator refuses to attach to a pager without one; any such
                        // error lands in the outer catch.
                        SizeSelectionHandler handler = new SizeSelectionHandler(fragment, 23);
                        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, pager, handler).attach();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }
}
