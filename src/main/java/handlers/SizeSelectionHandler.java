/*
 * Multi-purpose callback whose target is cast to the screen type each callback expects, so it must
 * be built with the target that matches the interface it is registered as. accept works on a
 * SplashPresenter, onSwipeOptionClicked on a NotificationsFragment, onSizeSelected on a
 * MenuItemFragment and onConfigureTab on a NewMenuFragment. kind is read only by accept, whose one
 * branch covers every value.
 */
package handlers;

import app.AppHelper;
import app.startup.SplashPresenter;

import androidx.annotation.NonNull;

import com.foodbasics.hamburgini.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixravel.notification.views.NotificationsFragment;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import functions.ValueConsumer;

/**
 * Handles what several screens hand it, by kind. Kind 26: the splash download failed; the error is
 * logged and the start goes on with the translations stored before, if any. Kind 24: an option of a
 * slid-open notification row was tapped; its delete option deletes that notification. Kind 23: the
 * menu tab's category tabs, each the pager adapter's tab view of its category.
 */
public final class SizeSelectionHandler implements ValueConsumer, SizeViewHolder.SizeSelectionListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int kind;

    public SizeSelectionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 26:
            default:
                // Every kind reaches this branch, and target must be a SplashPresenter. The value
                // is logged, then loadCustomer and getApplication run in that order.
                SplashPresenter presenter = (SplashPresenter) target;
                AppHelper.logObject(value);
                presenter.loadCustomer();
                presenter.getApplication();
                break;
        }
    }

    /** Kind 24: the option view viewId of the notification row at position. */
    public void onSwipeOptionClicked(int viewId, int position) {
        NotificationsFragment fragment = (NotificationsFragment) target;
        // Taps on any other option view are ignored.
        if (viewId == R.id.clDelete) {
            // The loading dialog shows before the delete request. position indexes the presenter's
            // current notification list, so it must be within that list's range.
            fragment.showLoadingDialog();
            fragment.notificationPresenter.deleteNotification(fragment.notificationPresenter.getNotifications().get(position).getId());
        }
    }

    /** A size tapped in the item screen's size list (kind 22): the screen shows the item in that size. */
    public void onSizeSelected(ModifierItem size) {
        com.ixravel.menu.views.MenuItemFragment fragment = (com.ixravel.menu.views.MenuItemFragment) target;
        // The id is stored before onSizeChanged, so the screen sees the new size when it
        // refreshes.
        fragment.setSelectedModifierId(size.getId());
        fragment.onSizeChanged();
    }

    /** Kind 23: the menu tab's tab at position shows its category (the selected one marked). */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        NewMenuFragment fragment = (NewMenuFragment) target;
        // The second argument is true only for the pager's current page, so only that tab gets the
        // marked view.
        tab.setCustomView(fragment.pagerAdapter.createTabView(position, position == fragment.binding.categoryPager.getCurrentItem()).view);
    }
}
