/*
 * Sits between the order screens and the backend. The view calls in through OrderHistoryView, each
 * call starts an ApiClient request, and the request's callback updates the shared fields before
 * asking the view to redraw. The history lives in orders, with page, totalPages and loading
 * steering its paging. The fields order, store, menuItems and statuses hold the order on screen,
 * which cancel, reorder and the timeline read. updateOrderItem must have loaded an order before
 * those act; until then they return or show nothing. Realtime messages post their work to the main
 * looper before they touch the view or reload.
 */
package app.orders;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import api.ApiCallback;
import api.ApiClient;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import io.ably.lib.types.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import orderhistory.listeners.OrderDetailsClickListener;
import orderhistory.listeners.OrderDetailsTapListener;
import orderhistory.listeners.ReorderClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solo.realtime.OrderStatusListener;
import solo.realtime.SoloOrderSubscriber;

/**
 * The presenter of the order screens. For the history (OrdersFragment) it loads the signed-in
 * customer's orders page by page, newest first (or the other way round), and reorders one; for an
 * order (OrderFragment) it loads the order, its items, status timeline and ratings, follows its
 * status on the realtime channel and cancels it.
 */
public final class OrderRatingsContext implements OrderHistoryView {
    public final OrderDetailsPresenter view;
    /**
     * The loaded history in display order: index 0 is the newest order when newestFirst is true
     * and the oldest otherwise.
     */
    public final ArrayList<OrderHistory> orders = new ArrayList<>();
    public boolean newestFirst = true;
    /**
     * The last page loaded, 0 before any; requests ask for page + 1, so the first request is for
     * page 1.
     */
    public int page = 0;
    /**
     * Starts at 1 so the first page may load; after that, each response's total decides when
     * paging stops.
     */
    public int totalPages = 1;
    /**
     * True while a page request is out, so repeated binds of the last row do not send it twice.
     */
    public boolean loading = false;
    /** The order shown (or being reordered), its store, items and status timeline. */
    public OrderDetails order;
    public Store store;
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();
    public final ArrayList<OrderStatus> statuses = new ArrayList<>();
    /** The rating topics, with the scores of the order's latest feedback. */
    public final List<Rating> ratings = new ArrayList<>();
    /**
     * Non-null while the order's status is being followed; hideLoading and a failed subscription
     * clear it.
     */
    public SoloOrderSubscriber subscription;
    /**
     * The realtime listeners use this handler to run their view work and reloads on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public OrderRatingsContext(OrderDetailsPresenter view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    /** The first page of orders again. */
    @Override
    public void fetchOrders() {
        // Clearing loading lets the reload go out even while an earlier page request is still
        // pending.
        page = 0;
        totalPages = 1;
        loading = false;
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        fetchOrders();
    }

    private void loadNextPage() {
        // Nothing is requested while a page is pending, after the last page has loaded, or when
        // the user is signed out.
        if (loading || page >= totalPages || !AuthState.INSTANCE.isLoggedIn()) {
            if (!AuthState.INSTANCE.isLoggedIn()) {
                // When signed out, the view still gets the current list and sort order, so it does
                // not wait for a page that never comes.
                view.showOrderHistories(newestFirst, orders);
            }
            return;
        }
        loading = true;
        // next is captured here, so the callback uses the page it asked for even if page changes
        // in the meantime.
        final int next = page + 1;
        ApiClient.instance.getCustomerOrders(AuthState.INSTANCE.getCustomer().getId(), String.valueOf(next), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                loading = false;
                try {
                    JSONObject json = new JSONObject(response.toString());
                    JSONArray data = json.getJSONArray("data");
                    ArrayList<OrderHistory> loaded = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        loaded.add(OrderHistory.parse(data.getJSONObject(i)));
                    }
                    // Only page 1 replaces the list, so a refresh keeps showing the old orders
                    // until the new first page arrives.
                    if (next == 1) {
                        orders.clear();
                    }
                    // Pages come newest first; oldest first shows them the other way round.
                    if (!newestFirst) {
                        Collections.reverse(loaded);
                        // For example, oldest first: page 1's orders 10..6 are reversed and
                        // prepended as 6..10, then page 2's orders 5..1 become 1..5 ahead of them,
                        // giving 1..10.
                        orders.addAll(0, loaded);
                    } else {
                        orders.addAll(loaded);
                    }
                    page = next;
                    // totalPages follows the latest response, so the server's current page count
                    // decides when paging stops.
                    totalPages = Pagination.parse(json).getTotalPages();
                    view.showOrderHistories(newestFirst, orders);
                } catch (JSONException e) {
                    // A malformed response is reported like a failed request; its message is a
                    // String, so errorDetail falls back to the translated text.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object error) {
                // Because page did not advance, the next bind of the last row asks for the same
                // page again.
                loading = false;
                AppHelper.logObject(error);
                view.showOrderHistories(newestFirst, orders);
                view.showError(errorDetail(error, "an_error_occurred"));
            }
        });
    }

    /** Newest first or oldest first (the sort card's click). */
    @Override
    public void toggleSortOrder() {
        newestFirst = !newestFirst;
        // Reversing in place keeps the list consistent with how loadNextPage adds later pages in
        // the new order.
        Collections.reverse(orders);
        view.showOrderHistories(newestFirst, orders);
    }

    @Override
    public void showLoading() {
        toggleSortOrder();
    }

    /** Stops following the order's status. */
    @Override
    public void hideLoading() {
        if (subscription != null) {
            // With the subscription cleared, a later updateOrderItem on an unfinished order
            // subscribes afresh.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void showOrderHistory(OrderHistory orderHistory) {
        view.showOrderHistory(orderHistory);
    }

    /** Puts the loaded order's items that the menu still has into the cart (the reorder). */
    @Override
    public void showNoOrders() {
        // The reorder works on the order that updateOrderItem loaded last; with no order loaded,
        // it does nothing.
        if (order == null) {
            return;
        }
        ApiClient.instance.getReorderItems(order.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONArray items = new JSONObject(response.toString()).getJSONArray("data");
                    int added = 0;
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // Each item must still exist in the local menu of the current application;
                        // a missing row is skipped, so a partial reorder adds only the items
                        // found.
                        MenuItemDb row = AppDatabase.getInstance().menuItemDbDao()
                                .getItem(AppCache.getInstance().getApplication().getId(), item.getString("item-id"));
                        if (row == null) {
                            continue;
                        }
                        // The stored menu data gives the full item; the order's name, price and
                        // quantity then override it, and the reorder flag marks it.
                        MenuItem menuItem = AppHelper.createGson().fromJson(row.data, MenuItem.class);
                        menuItem.getAttributes().setName(item.optString("name"));
                        menuItem.getAttributes().setPrice(item.getDouble("price"));
                        menuItem.getAttributes().setQuantity(item.getInt("quantity"));
                        menuItem.getAttributes().setReorder(true);
                        AppCache.getInstance().addCartItem(menuItem);
                        added++;
                    }
                    // Zero items added means none of the order's items are still on the menu, so
                    // the cart is unchanged and an error shows.
                    if (added == 0) {
                        view.showError(AppCache.getInstance().translate("items_not_available", "These items are no longer available"));
                    } else {
                        view.onRetry();
                    }
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                view.showError(errorDetail(error, "an_error_occurred"));
            }
        });
    }

    /**
     * Loads the order and hands it to the view with its store. For the order screen
     * (detailsOnly false) it also shows its items, status and timeline, loads the ratings of a
     * delivered order and follows the order on the realtime channel.
     */
    @Override
    public void updateOrderItem(String id, int position, boolean success, boolean detailsOnly) {
        ApiClient.instance.getOrderDetails(id, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString()).getJSONObject("data");
                    // order and store are set before the detailsOnly return, so cancel,
                    // isCancellable and the reorder also work after a details-only load.
                    order = OrderDetails.parse(data);
                    JSONObject attributes = data.getJSONObject("attributes");
                    // An order without a location is shown with a null store.
                    store = attributes.has("location") ? Store.parseStore(attributes.getJSONObject("location")) : null;
                    view.showOrderDetails(order, store);
                    if (detailsOnly) {
                        return;
                    }
                    // The item list is rebuilt from scratch on every load, so a reload triggered
                    // by a status message never duplicates rows.
                    menuItems.clear();
                    JSONArray items = attributes.optJSONArray("items");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        MenuItem menuItem = new MenuItem();
                        menuItem.setId(item.optString("item-id"));
                        menuItem.getAttributes().setName(item.optString("name"));
                        menuItem.getAttributes().setPrice(item.optDouble("price"));
                        // Missing fields fall back to an empty name, a NaN price and a quantity of
                        // 1.
                        menuItem.getAttributes().setQuantity(item.optInt("quantity", 1));
                        JSONArray modifiers = item.optJSONArray("modifiers");
                        // Modifiers become one note: the array ["Extra cheese","No onion"] joins
                        // with its quotes, and the replace strips them to give Extra cheese, No
                        // onion.
                        menuItem.getAttributes().setNotes(modifiers == null ? "" : modifiers.join(", ").replace("\"", ""));
                        menuItems.add(menuItem);
                    }
                    view.showItems(order, menuItems);
                    view.showStatus(order, order.getOrderStatus());
                    // The timeline comes from a separate request, sent after the items and status
                    // are already shown.
                    loadStatuses();
                    int sequence = order.getOrderStatus().getSequence();
                    // Ratings load only for sequences from ARRIVED_AT_CUSTOMER up to FINISHED
                    // inclusive; sequences above FINISHED get none.
                    if (sequence >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && sequence <= OrderStatusType.FINISHED.getValue()) {
                        ApiClient.instance.getRatingTopics(order.getId(), new OrderStatusCallback(OrderRatingsContext.this));
                    }
                    // A reload from a status message finds the subscription already set and does
                    // not subscribe again; once the sequence reaches FINISHED, no new subscription
                    // starts.
                    if (subscription == null && sequence < OrderStatusType.FINISHED.getValue()) {
                        follow();
                    }
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                view.showError(errorDetail(error, "retrieving_order_details_error"));
            }
        });
    }

    /**
     * Needs order to be set; its only caller runs after updateOrderItem has parsed one.
     */
    private void loadStatuses() {
        ApiClient.instance.getOrderStatuses(order.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
                    // The timeline is cleared only on success, so a failed request keeps the
                    // previous one.
                    statuses.clear();
                    for (int i = 0; i < data.length(); i++) {
                        statuses.add(OrderStatus.parse(data.getJSONObject(i)));
                    }
                    // The flag is true only for sequences above FINISHED; bindTimeLine applies the
                    // same test to each row.
                    view.showStatuses(statuses, order.getOrderStatus().getSequence() > OrderStatusType.FINISHED.getValue());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object error) {
                // A failed timeline request is only logged; the rest of the order screen stays as
                // shown.
                AppHelper.logObject(error);
            }
        });
    }

    /**
     * Follows the concept's realtime channel: a status message for this order loads it again; a
     * driver message for its driver shows the driver on the map.
     */
    private void follow() {
        // A subscriber is created only when none exists; because onFailure clears it, the next
        // call builds a fresh one.
        if (subscription == null) subscription = new SoloOrderSubscriber();
        // Messages arrive for the whole concept, so each handler filters them by this order's id
        // or by its driver.
        subscription.subscribe(AppCache.getInstance().getConcept().getId(), new OrderStatusListener() {
            @Override
            public void onStatusMessage(Message message) {
                try {
                    JSONObject changed = new JSONObject(message.data.toString()).getJSONObject("order");
                    OrderData data = OrderData.parse(changed);
                    // Messages about other orders of the concept are ignored.
                    if (order != null && changed.optString("id").equals(order.getId())) {
                        // A driver now on the way is known before the order loads again.
                        order.setDriverId(OrderDetails.parse(changed).getDriverId());
                        main.post(() -> {
                            // A finished order stops being followed before the reload, and with
                            // its sequence at FINISHED or beyond, the reload does not subscribe
                            // again.
                            if (data.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue()) {
                                hideLoading();
                            }
                            updateOrderItem(order.getId(), -1, false, false);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOrderMessage(Message message) {
                try {
                    DriverData driver = DriverData.parse(new JSONObject(message.data.toString()));
                    // Driver ids are compared as strings, and a latitude or longitude of exactly
                    // 0.0 puts no marker on the map.
                    if (order != null && String.valueOf(driver.getId()).equals(order.getDriverId())
                            && driver.getLatitude() != 0.0 && driver.getLongitude() != 0.0) {
                        main.post(() -> view.showMarker(new LatLng(driver.getLatitude(), driver.getLongitude()), order.getDriverMobile()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAttached() {
            }

            @Override
            public void onFailure() {
                // Dropping the failed subscriber lets the next updateOrderItem of an unfinished
                // order subscribe again.
                subscription = null;
            }
        });
    }

    /** Cancels the shown order; the backend refuses once it is past the concept's cancellation status. */
    @Override
    public void cancel() {
        if (order == null) {
            return;
        }
        ApiClient.instance.cancelOrder(order.getId(), "", new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.showToast(AppCache.getInstance().translate("order_cancelled", "Your order has been cancelled"));
                // Reloading shows the order's new status and refreshes isCancellable from the
                // backend's answer.
                updateOrderItem(order.getId(), -1, false, false);
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                // A refusal shows the backend's detail when it sends one, and otherwise the
                // cancel_order_not_allowed text.
                view.showError(errorDetail(error, "cancel_order_not_allowed"));
            }
        });
    }

    @Override
    public boolean isCancellable() {
        // False until an order has loaded; after that, the backend's flag decides.
        return order != null && order.isCanCancel();
    }

    @Override
    public void bindOrder(int position, OrderViewHolder holder) {
        // The last row asks for the next page.
        if (position == orders.size() - 1) {
            // loadNextPage's own guards keep this call from requesting past the last page or
            // sending a second request while one is out.
            loadNextPage();
        }
        OrderHistory history = orders.get(position);
        holder.id.setText(history.getDisplayId());
        holder.status.setText(history.getStatusDescription());
        // An unreadable creation time leaves both the date and the time blank.
        holder.date.setText(localTime(history.getCreatedAt(), "dd MMM yyyy"));
        holder.time.setText(localTime(history.getCreatedAt(), "h:mm a"));
        holder.price.setText(price(history.getTotal()));
        // The table number and its icon are always hidden in this list.
        holder.tableNumber.setVisibility(View.GONE);
        holder.ivTable.setVisibility(View.GONE);
        holder.reorder.setVisibility(history.isReorderable() ? View.VISIBLE : View.GONE);
        holder.details.setOnClickListener(new OrderDetailsClickListener(holder, history));
        holder.container.setOnClickListener(new OrderDetailsTapListener(holder, history));
        holder.reorder.setOnClickListener(new ReorderClickListener(holder, history));
    }

    @Override
    public void bindTimeLine(int position, int index, TimeLineViewHolder holder, boolean animate) {
        // Rows are taken from statuses by index; the flag uses the same above-FINISHED test as
        // showStatuses and is false when no order has loaded.
        holder.bindStatus(order != null && order.getOrderStatus().getSequence() > OrderStatusType.FINISHED.getValue(), statuses.get(index));
    }

    @Override
    public void bindMenuItem(int position, OrderMenuItemViewHolder holder) {
        MenuItem item = menuItems.get(position);
        holder.name.setText(item.getAttributes().getName());
        holder.quantity.setText("x" + item.getAttributes().getQuantity());
        // The row shows the line total: a price of 12.5 at quantity 2 shows 25.00 with the
        // currency symbol.
        holder.price.setText(price(item.getAttributes().getPrice() * item.getAttributes().getQuantity()));
        holder.modifierItems.setText(item.getAttributes().getNotes());
        // Items without modifiers have an empty note, so the modifier line is hidden.
        holder.modifierItems.setVisibility(item.getAttributes().getNotes().isEmpty() ? View.GONE : View.VISIBLE);
        holder.ingredients.setVisibility(View.GONE);
    }

    /** The timeline's row count. */
    @Override
    public int getItemViewType(int position) {
        return statuses.size();
    }

    @Override
    public int getItemCount() {
        // The history list's row count.
        return orders.size();
    }

    @Override
    public int getOrderCount() {
        // The shown order's item row count.
        return menuItems.size();
    }

    @Override
    public List<MenuItem> getMenuItems() {
        // Returns the live list, so later loads change what the caller holds.
        return menuItems;
    }

    @Override
    public LoyaltyPointsTransaction getPointsTransaction() {
        // No points transaction is ever offered here.
        return null;
    }

    @Override
    public LoyaltyPointsTransaction getLastPointsTransaction() {
        return null;
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void finishScreen() {
        // Leaving the screen stops the realtime subscription.
        hideLoading();
    }

    /** An amount in the concept's currency, e.g. "59.00 SR". */
    public static String price(double amount) {
        // Locale.ENGLISH keeps the decimal point and Western digits whatever the device language;
        // 7.5 becomes 7.50.
        return String.format(Locale.ENGLISH, "%.2f %s", amount, AppCache.getInstance().getConcept().getCurrencySymbol());
    }

    /** A backend time ("2024-05-01T14:30:00", GMT) in the device's zone, in the given pattern. */
    public static String localTime(String time, String pattern) {
        long placed = placedAt(time);
        // Formatting uses the device's default zone and locale, so the same order shows different
        // clock times in different zones.
        return placed == 0 ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(placed));
    }

    /** A backend time ("2024-05-01T14:30:00", GMT) in milliseconds since 1970, 0 if unreadable. */
    public static long placedAt(String time) {
        try {
            // The input carries no zone, so GMT is set explicitly; parsing in the device's zone
            // would shift every time.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            in.setTimeZone(TimeZone.getTimeZone("GMT"));
            // A null or malformed time throws and the catch turns it into 0, while text after the
            // seconds is ignored because parse reads only the leading part.
            return in.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The detail of the backend's error ({"error": [{"detail"}]}), else the translated fallback. */
    static String errorDetail(Object error, String fallbackKey) {
        if (error instanceof JSONObject) {
            JSONArray errors = ((JSONObject) error).optJSONArray("error");
            // Only the first error's detail is used, and only when the error is a JSONObject;
            // strings and other objects go to the fallback.
            if (errors != null && errors.optJSONObject(0) != null && errors.optJSONObject(0).has("detail")) {
                return errors.optJSONObject(0).optString("detail");
            }
        }
        // The fallback key is translated, so a response without a detail still gives a readable
        // message.
        return AppCache.getInstance().translate(fallbackKey);
    }
}
