/*
 * A Runnable whose kind chooses the work. Its three Object fields are cast to that work's types,
 * so a task built with the wrong objects for its kind throws ClassCastException when it runs. Kind
 * 7 reads the local database for each cart item and then posts the outcome to the main thread.
 * Kind 5 binds an item into a menu item fragment. Any other kind throws IllegalStateException.
 */
package app.callbacks2;

import android.os.Handler;
import android.os.Looper;

import app.cache.AppCache;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.List;

import order.tracking.StoreSelectionPresenter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Work run off a screen, one class for several (kind): 7 checks the cart's items against the
 * store's menu as saved (an item excluded or out of stock there is unavailable), then on the main
 * thread asks the user about the unavailable items, or commits the store when there are none. 5
 * shows an opened item on the item screen (the fragment, the item, the activity) while its details
 * load: the screen keeps the item and its category and shows the item's texts.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                checkCart((StoreSelectionPresenter) target, (List<?>) first, (String) second);
                break;
            case 5: {
                com.ixravel.menu.views.MenuItemFragment fragment = (com.ixravel.menu.views.MenuItemFragment) target;
                // A null view means the fragment's view no longer exists, so nothing is bound.
                if (fragment.getView() == null) {
                    break;
                }
                fragment.menuItemSelected = (MenuItem) first;
                // The category comes from the fragment's presenter at run time, not from the
                // task's fields.
                fragment.menuCategory = fragment.menuPresenter.getCurrentCategory();
                fragment.bindItemInfo((MenuItem) first);
                break;
            }
            default:
                throw new IllegalStateException("no task of kind " + kind);
        }
    }

    private static void checkCart(StoreSelectionPresenter presenter, List<?> items, String storeId) {
        String applicationId = AppCache.getInstance().getApplication().getId();
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            // This does one database read per cart item, on whatever thread runs the task; the
            // result is posted to the main thread below.
            MenuItemDb saved = AppDatabase.getInstance().menuItemDbDao().getItem(applicationId, item.getId());
            try {
                // An item with no saved row, or with no data, is checked against an empty object,
                // so only the item's own lists can mark it.
                JSONObject data = saved == null || saved.data == null ? new JSONObject() : new JSONObject(saved.data);
                if (lists(data.optJSONArray("excluded-locations"), storeId) || lists(data.optJSONArray("out-of-stock-locations"), storeId)
                        || item.getExcludedLocations().contains(storeId) || item.getOutOfStockLocations().contains(storeId)) {
                    // The map belongs to the presenter and is shared with it, so each put holds
                    // the map's lock.
                    synchronized (presenter.unavailableItems) {
                        presenter.unavailableItems.put(item.getId(), item);
                    }
                }
            } catch (org.json.JSONException e) {
                // Malformed saved data throws before the check, which leaves that item unmarked
                // while the loop moves on.
                e.printStackTrace();
            }
        }
        // The decision is posted only after every item has been checked, so the main thread sees
        // the complete map.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (presenter.unavailableItems.isEmpty()) {
                presenter.showStoreList();
            } else {
                presenter.view.showRatingPrompt();
            }
        });
    }

    private static boolean lists(JSONArray ids, String storeId) {
        // A null array reads as no match.
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (storeId.equals(ids.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
