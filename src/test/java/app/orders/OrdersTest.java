/*
 * Drives MainActivity under Robolectric against the stub backend that AppRun holds, signed in as
 * customer 501, to exercise order history, an order's screen, its live status, cancelling,
 * reordering and rating. Before each test, signIn seeds the token and customer into preferences,
 * runs the splash and waits for the menu cache. It then starts MainActivity with the intent the
 * splash asked for. Helpers put orders straight into the backend's store, switch to the orders
 * tab, lay out list rows so their view holders exist, and open the newest order. Most checks poll
 * with AppRun.waitFor because the screens update asynchronously.
 */
package app.orders;

import android.content.Intent;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.database.AppDatabase;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.main.MainActivity;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.google.android.play.core.review.ReviewManager;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders after placing, from the main screen's orders tab, for the stub backend's customer 501
 * signed in: the history, an order's screen, its live status, cancelling, reordering, rating.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Created anew before each test and closed after it, so orders placed in one test do not reach
     * the next.
     */
    private AppRun run;
    private MainActivity main;
    /**
     * Kept so tests can pause and resume the activity after setup, which two tests use to make the
     * main screen check again.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void signIn() throws Exception {
        run = new AppRun();
        // The backend issues the token itself, so requests the app sends with it belong to
        // customer 501.
        String token = run.server.store().issueToken("501");
        // commit() writes synchronously, so the token and customer are in place before the splash
        // reads them.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit().putString("token", token)
                .putString("customer", "{\"id\": \"501\", \"attributes\": {\"first-name\": \"Sara\", \"last-name\": \"Ahmed\","
                        + " \"email\": \"sara@example.com\", \"mobile\": \"0501234567\"}}").commit();
        // Marks the first-run choices as already made before the splash runs.
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's setup() only records the activity it starts; that intent, with its extras,
        // is reused below for MainActivity.
        Intent next = AppRun.nextStartedActivity();
        // Waits for menu "1" to be cached in the database, so MainActivity starts with a menu
        // available.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // setClass retargets the recorded intent while keeping its extras.
        controller = Robolectric.buildActivity(MainActivity.class, next.setClass(AppRun.app(), MainActivity.class));
        main = controller.setup().get();
    }

    @After
    public void close() {
        run.close();
    }

    /** An order placed at the Olaya store for delivery, as the checkout places it. */
    private String place() {
        // Parsed with Gson from the attributes a checkout sends for a delivery with one line of
        // two items.
        JsonObject attributes = JsonParser.parseString("{\"delivery-option\": \"deliver\", \"location-id\": 5, \"customer-lat\": 24.71, \"customer-lng\": 46.67, \"address\": \"Tahlia St 4\","
                + " \"delivery-charge\": 10.0, \"payment-type\": \"cash\", \"location\": {\"id\": \"5\", \"attributes\": {\"name\": \"Olaya\", \"lat\": 24.695, \"lng\": 46.685}},"
                + " \"items\": [{\"item-id\": 1101, \"name\": \"Classic Beef Burger\", \"quantity\": 2, \"price\": 25.0, \"modifiers\": []}]}").getAsJsonObject();
        // The order goes into the backend store directly, bypassing the app; only its id is kept,
        // for later lookups and backend moves.
        return run.server.store().orders.place("501", "10", attributes).get("id").getAsString();
    }

    /**
     * The visible screen is the nav host's primary navigation fragment; callers poll it because
     * navigation commits asynchronously.
     */
    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private OrdersFragment history() throws InterruptedException {
        // Selecting the tab navigates; the two waits ensure the fragment is shown and its adapter
        // has rows, so callers can read counts.
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_orders);
        assertTrue(AppRun.waitFor(() -> screen() instanceof OrdersFragment));
        OrdersFragment orders = (OrdersFragment) screen();
        assertTrue(AppRun.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0));
        return orders;
    }

    private OrderViewHolder row(OrdersFragment orders, int position) {
        RecyclerView list = orders.binding.recyclerView;
        // Scrolling alone binds nothing; measuring and laying out at a fixed 1080 by 1920 binds
        // rows near the position so findViewHolderForAdapterPosition can return one. Binding a
        // last row is also what asks for the next page.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (OrderViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the order's screen from the history's first row (the newest order). */
    private OrderFragment openNewest() throws InterruptedException {
        OrdersFragment orders = history();
        // A non-empty total shows the order's details have been loaded and bound before the screen
        // is returned.
        row(orders, 0).details.performClick();
        assertTrue(AppRun.waitFor(() -> screen() instanceof OrderFragment && ((OrderFragment) screen()).binding.totalText.length() > 0));
        return (OrderFragment) screen();
    }

    /** Taps cancel on the order's screen and confirms. */
    private static void confirmCancel(OrderFragment order) throws InterruptedException {
        // reorderButton is the control tapped to cancel here; the confirmation lives in
        // trackingHelper's view, which is awaited before btn_cancel is tapped.
        order.binding.reorderButton.performClick();
        assertTrue(AppRun.waitFor(() -> order.trackingHelper.getView() != null));
        order.trackingHelper.requireView().findViewById(R.id.btn_cancel).performClick();
    }

    @Test
    public void historyListsTheCustomersOrdersNewestFirstPageByPage() throws Exception {
        // Three orders placed here join the three the backend already holds for 501, six in all.
        String newest = null;
        for (int i = 0; i < 3; i++) {
            newest = place();
        }
        OrdersFragment orders = history();
        // Six orders: a page of five, the sixth once the last row shows.
        assertEquals(5, orders.getAdapter().getItemCount());
        // The presenter's list is newest first, so the last order placed is at index 0.
        assertEquals(newest, ((OrderRatingsContext) orders.ordersPresenter).orders.get(0).getId());
        // Binding row 4, the last of the first page of five, brings in the sixth order.
        row(orders, 4);
        assertTrue(AppRun.waitFor(() -> orders.getAdapter().getItemCount() == 6));
        // The sixth entry is the backend's order 9001, the oldest.
        assertEquals("9001", ((OrderRatingsContext) orders.ordersPresenter).orders.get(5).getId());
        // Tapping sort puts the oldest first, so 9001 moves to index 0.
        orders.binding.sortContainer.performClick();
        assertEquals("9001", ((OrderRatingsContext) orders.ordersPresenter).orders.get(0).getId());
    }

    @Test
    public void anOrdersScreenShowsItsItemsTotalsAddressAndTimeline() throws Exception {
        place();
        OrderFragment order = openNewest();
        assertEquals("Order placed", order.binding.statusText.getText().toString());
        assertEquals(1, order.getItemsAdapter().getItemCount());
        // Worked total: two items at 25.0 are 50.0, plus the 10.0 delivery charge, give 60.00.
        assertEquals("60.00 SR", order.binding.totalText.getText().toString());
        // The address is shown in the view named phoneText.
        assertEquals("Tahlia St 4", order.binding.phoneText.getText().toString());
        // Each step of a delivery, the first one done.
        assertTrue(AppRun.waitFor(() -> order.getStatusAdapter().getItemCount() == 5));
    }

    @Test
    public void anOrdersScreenCountsDownToItsPromisedTimeThenPastItUnderTheOrdersTitle() throws Exception {
        String id = place();
        OrderFragment order = openNewest();
        // Robolectric leaves the window's visibility GONE, where a chronometer does not tick.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // The main toolbar's title names the open order as "ORDER " followed by its id.
        assertEquals("ORDER " + id, main.binding.mainToolbar.titleText.getText().toString());
        // A delivery is promised the concept's 45 minutes after it was placed.
        assertTrue(order.binding.timerText.getText().toString().matches("4[45]:\\d\\d"));
        // Advancing the main looper's clock makes the chronometer tick. After 43 of the 45
        // minutes, one or two minutes remain, depending on the seconds already gone.
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        looper.idleFor(Duration.ofMinutes(43));
        assertTrue(order.binding.timerText.getText().toString().matches("0[12]:\\d\\d"));
        // Amber marks the last minutes before the promised time.
        assertEquals(ContextCompat.getColor(main, R.color.amber), order.binding.timerText.getCurrentTextColor());
        // Three more minutes, 46 in all, run about a minute past the promise. This is shown as 00
        // or 01 minutes with a trailing minus, in red.
        looper.idleFor(Duration.ofMinutes(3));
        // The displayed text is the failure message, so a mismatch shows what the timer read.
        assertTrue(order.binding.timerText.getText().toString(), order.binding.timerText.getText().toString().matches("0[01]:\\d\\d-"));
        assertEquals(ContextCompat.getColor(main, R.color.red), order.binding.timerText.getCurrentTextColor());
    }

    @Test
    public void theOrdersScreenFollowsItsStatusAsTheBackendMovesItOn() throws Exception {
        String id = place();
        OrderFragment order = openNewest();
        // Waits for the presenter's live subscription, then sleeps half a second so it is
        // listening before the backend moves the order; an earlier move could go unseen.
        assertTrue(AppRun.waitFor(() -> ((OrderRatingsContext) order.ordersPresenter).subscription != null));
        Thread.sleep(500);
        // Each advance moves the stored order one status on, first to the kitchen, then on the
        // way.
        run.server.store().orders.advance(id);
        assertTrue(AppRun.waitFor(() -> order.binding.statusText.getText().toString().equals("In the kitchen")));
        run.server.store().orders.advance(id);
        assertTrue(AppRun.waitFor(() -> order.binding.statusText.getText().toString().equals("On the way")));
        // The tracking card appears once the order is on the way.
        assertEquals(View.VISIBLE, order.binding.trackingCard.getVisibility());
        // The store and, once it reports, the driver on the map.
        assertTrue(AppRun.waitFor(() -> order.googleMap.markers.size() == 2));
    }

    @Test
    public void anOrderIsCancelledWhileTheConceptAllowsIt() throws Exception {
        String id = place();
        OrderFragment order = openNewest();
        // While the order is still just placed, the cancel control is offered.
        assertEquals(View.VISIBLE, order.binding.reorderButton.getVisibility());
        confirmCancel(order);
        assertTrue(AppRun.waitFor(() -> order.binding.statusText.getText().toString().equals("Cancelled")));
        // Both sides agree: the screen reads Cancelled and the stored status is 6.
        assertEquals(6, run.server.store().orders.orders.get(id).get("status").getAsInt());
        // Once cancelled, the control is hidden.
        assertEquals(View.GONE, order.binding.reorderButton.getVisibility());
    }

    @Test
    public void theBackendRefusesToCancelAnOrderPastTheAllowedStatus() throws Exception {
        String id = place();
        OrderFragment order = openNewest();
        // The kitchen takes it while the screen still offers to cancel.
        run.server.store().orders.orders.get(id).addProperty("status", 2);
        // The screen still offers cancel from its earlier load; the backend refuses, the app shows
        // an alert, and the stored status stays 2.
        confirmCancel(order);
        assertTrue(AppRun.waitFor(() -> AppRun.alert() != null));
        assertEquals(2, run.server.store().orders.orders.get(id).get("status").getAsInt());
    }

    @Test
    public void reorderPutsAPastOrdersItemsBackIntoTheCart() throws Exception {
        OrdersFragment orders = history();
        // 9003 (finished): a double cheeseburger and two soft drinks.
        OrderViewHolder row = row(orders, 0);
        assertEquals("1003", row.id.getText().toString());
        row.reorder.performClick();
        // Quantities are counted: one burger and two drinks make three cart items.
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getCartItemCount() == 3));
        // The menu home page opens the application's popup over itself.
        if (main.navController.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            main.navController.popBackStack();
        }
        // Reordering ends on the menu home page.
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void aDeliveredOrderIsRatedFromTheMainScreenAndTheStoreReviewPromptFollows() throws Exception {
        String id = place();
        // The main screen follows the latest order; it is delivered while the app is open.
        controller.pause().resume();
        // Gives the resumed screen time to start its check of the latest order.
        Thread.sleep(500);
        // The start's check of the latest order answers late while the menu home page loads.
        assertTrue(AppRun.waitFor(() -> main.mainPresenter.order != null && id.equals(main.mainPresenter.order.getId())));
        // Three advances carry the order from placed to delivered while the app is open.
        for (int i = 0; i < 3; i++) {
            run.server.store().orders.advance(id);
        }
        // The sheet's view is created after the fragment is added, so both must exist before its
        // list is read.
        assertTrue(AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ratings") != null
                && main.getSupportFragmentManager().findFragmentByTag("ratings").getView() != null));
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ratings");
        RecyclerView topics = sheet.recyclerView;
        // An AT_MOST height lets the list size to its content; three topics are expected.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        topics.layout(0, 0, 1080, 1920);
        assertEquals(3, topics.getChildCount());
        // Every topic gets four stars, the value read back from the backend below.
        for (int i = 0; i < topics.getChildCount(); i++) {
            ((RatingBar) topics.getChildAt(i).findViewById(R.id.value)).setRating(4);
        }
        sheet.submit.performClick();
        // The backend keeps feedback per order id; the first entry holds one rating per topic.
        assertTrue(AppRun.waitFor(() -> run.server.store().orders.feedback.containsKey(id)));
        JsonArray given = run.server.store().orders.feedback.get(id).get(0).getAsJsonArray("ratings");
        assertEquals(3, given.size());
        assertEquals(4, given.get(0).getAsJsonObject().getAsJsonObject("attributes").get("rating").getAsInt());
        // The order's screen shows the scores given.
        OrderFragment order = openNewest();
        assertTrue(AppRun.waitFor(() -> order.binding.reviewText.getText().toString().contains("Food quality: 4/5")));

        // The concept's prompt-rating-seconds later, the store review is asked for.
        ShadowAlarmManager alarms = org.robolectric.Shadows.shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The alarm's PendingIntent is read back through its shadow to find the intent it would
        // deliver.
        Intent prompt = org.robolectric.Shadows.shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AppRatingBroadcastReceiver.class.getName(), prompt.getComponent().getClassName());
        int before = ReviewManager.launches;
        // The receiver is called directly instead of waiting for the alarm to fire.
        new AppRatingBroadcastReceiver().onReceive(main, prompt);
        // A pause and resume lets the activity act on the prompt. The launch count is compared
        // with its earlier value, so only a launch after the receiver ran passes.
        controller.pause().resume();
        assertTrue(AppRun.waitFor(() -> ReviewManager.launches > before));
    }
}
