/*
 * Click handler for the add-to-cart button on a menu item screen. When the app's attributes mark
 * it menu-only, it just shows a translated notice. Otherwise it passes the comment text to the
 * presenter, then either scrolls to the selected category or refreshes favorites. Last, it logs
 * the add-to-cart event with the fragment's current price and quantity and queues a background
 * analytics task.
 */
package app.menu2;

import android.view.View;

import config.AnalyticsManager;

import app.cache.AppCache;
import app.cache.MenuAnalyticsTask;
import app.cache.OrderAnalytics;

import com.ixravel.base.BaseActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class AddToCartClickListener implements View.OnClickListener {
    public final MenuItemFragment fragment;
    public final BaseActivity activity;
    public final MenuItem menuItem;
    public final MenuCategory menuCategory;

    public AddToCartClickListener(MenuItemFragment fragment, BaseActivity activity, 
                                MenuItem menuItem, MenuCategory menuCategory) {
        this.fragment = fragment;
        this.activity = activity;
        this.menuItem = menuItem;
        this.menuCategory = menuCategory;
    }

    @Override
    public void onClick(View v) {
        // The menu-only flag short-circuits the whole handler, so no presenter calls and no
        // analytics are made.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            String message = AppCache.getInstance()
                    .translate("menu_only_message", "Sorry, ordering is not available at the moment");
            FirebaseService.f(message, fragment.binding.root.getContext());
        } else {
            String comment = fragment.binding.commentInput.getText().toString();
            if (comment == null) {
                comment = "";
            }

            if (comment.length() == 0) {
                fragment.menuPresenter.showErrorMessage("");
            } else {
                fragment.menuPresenter.showErrorMessage(comment);
            }
            int index = fragment.selectedMenuItemIndex;
            // A negative index, such as -1, takes the refresh path instead of scrolling.
            if (index >= 0) {
                fragment.menuPresenter.scrollToCategory(index);
            } else {
                fragment.menuPresenter.refreshFavorites();
            }

            OrderAnalytics.FirebaseEvents tracker = OrderAnalytics.instance;
            double currentPrice = fragment.currentPrice;
            // Integer.parseInt throws NumberFormatException if the quantity text is empty or not a
            // whole number, so the field must hold digits when the button is tapped.
            tracker.logAddToCart(activity, menuItem, menuCategory, currentPrice, 
                    Integer.parseInt(fragment.binding.quantityText.getText().toString()));

            double price = fragment.currentPrice;
            // Only the queued task depends on a non-null activity; the event above is logged with
            // whatever activity was given.
            if (activity != null) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                analyticsManager.getExecutor().execute(new MenuAnalyticsTask(analyticsManager, activity, menuItem, price));
            }
        }
    }
}
