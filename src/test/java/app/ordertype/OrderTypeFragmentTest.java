/*
 * Drives the main screen's order type fragment under Robolectric. Each test starts the app through
 * OrderTypeRun and may seed customer 501's saved addresses in the backend store. It then opens
 * MainActivity on the order type destination, taps tabs, list rows and buttons, and checks what
 * AppCache and the backend store hold afterwards. The helpers have to run in order:
 * orderTypeScreen must return the fragment before tab can tap it, and row must lay a RecyclerView
 * out before tap can find a view holder. A fresh OrderTypeRun per test, closed after it, keeps
 * backend and app state from carrying over between tests.
 */
package app.ordertype;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonArray;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's order type step (MainActivity opened to choose a branch first, as the start
 * does it): delivery to a saved address with the store that delivers there (one no store delivers to
 * refused), pickup from a store, a new address from the address search, a saved address bookmarked
 * and unbookmarked.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeFragmentTest {
    /**
     * Built anew before each test and closed after it; its run field gives tests the backend store
     * they seed and read.
     */
    private OrderTypeRun run;
    /**
     * Set by orderTypeScreen; the confirm tests read its navController and isOrderTypeEnabled
     * after the fragment has handed back.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        run = new OrderTypeRun();
    }

    @After
    public void stop() {
        run.close();
    }

    /** The main screen on its order type step. */
    private OrderTypeFragment orderTypeScreen() throws InterruptedException {
        // MainActivity is built with forceLocation set, and the next assertion fails at once if it
        // does not land on the order type destination.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(AppRun.app(), MainActivity.class)
                .putExtra("forceLocation", true)).setup().get();
        assertEquals(R.id.nav_order_type, main.navController.getCurrentDestination().getId());
        // The fragment is found as the primary navigation fragment of the nav host's child
        // fragment manager, not in the activity's own manager.
        OrderTypeFragment screen = (OrderTypeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits until more than one order type tab has been inflated so that tab() can find the
        // type it looks for; with too few tabs, tab() would click nothing and the test would fail
        // later, at a less clear point.
        assertTrue(AppRun.waitFor(() -> screen.binding.typesContainer.getChildCount() > 1));
        return screen;
    }

    /**
     * The first entry of customer 501's address array in the backend store, as its attributes
     * object; it fails with an exception if the customer has no array or an empty one.
     */
    private com.google.gson.JsonObject savedAddress() {
        return run.run.server.store().addresses.get("501").get(0).getAsJsonObject().getAsJsonObject("attributes");
    }

    /** Taps the order type's tab. */
    private static void tab(OrderTypeFragment screen, OrderType type) {
        // Each child of typesContainer holds a container view tagged with its OrderType, compared
        // with == against the type passed in. If no tag matches, nothing is clicked, and every
        // matching tab is clicked.
        for (int i = 0; i < screen.binding.typesContainer.getChildCount(); i++) {
            android.view.View tab = screen.binding.typesContainer.getChildAt(i).findViewById(R.id.container);
            if (tab.getTag() == type) {
                tab.performClick();
            }
        }
    }

    /**
     * Measures the list and lays it out on a 1080 by 1920 area so it binds view holders, then
     * waits until the wanted position has one, and returns the list for chaining.
     */
    private static RecyclerView row(RecyclerView list, int row) throws InterruptedException {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
        return list;
    }

    /**
     * Clicks the row's container view, the same child id tab() clicks; row() has already made sure
     * the holder exists.
     */
    private static void tap(RecyclerView list, int row) throws InterruptedException {
        row(list, row).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.container).performClick();
    }

    @Test
    public void deliveryToASavedAddressTakesTheStoreThatDeliversThereAndRefusesOneNoneDeliversTo() throws Exception {
        // Signed in, so the screen loads customer 501's saved addresses from the backend.
        run.started(true);
        JsonArray saved = new JsonArray();
        // Address 77 carries the label Work and is listed among the bookmarked addresses; 78 has
        // an empty label and goes to the other addresses list, which is why that list is expected
        // to hold exactly one row.
        saved.add(OrderTypeTest.JsonParse.address("77", "Work", "Riyadh Park, Riyadh", "24.756", "46.629", "0551112222", ""));
        saved.add(OrderTypeTest.JsonParse.address("78", "", "Al Kharj Park", "24.1556", "47.3346", "", ""));
        run.run.server.store().addresses.put("501", saved);
        OrderTypeFragment screen = orderTypeScreen();
        tab(screen, OrderType.DELIVERY);
        assertEquals(OrderType.DELIVERY, screen.selectedOrderType);
        assertTrue(AppRun.waitFor(() -> screen.getOtherAddressesAdapter().getItemCount() == 1));

        // Row 0 of the other addresses list is address 78, which no store delivers to: the
        // location text becomes the translated refusal and no order store is set.
        tap(screen.binding.otherAddressesRecyclerView, 0);
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().translate("we_do_not_deliver_to_your_area").contentEquals(screen.binding.orderTypeLocation.getText())));
        assertNull(AppCache.getInstance().getOrderStore());

        // Row 0 of the bookmarked list is address 77; choosing it makes it the order's address
        // with store 6, keeping the delivery type.
        tap(screen.binding.bookmarkedAddressesRecyclerView, 0);
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getOrderAddress() != null));
        assertEquals("77", AppCache.getInstance().getOrderAddress().getId());
        assertEquals("6", AppCache.getInstance().getOrderStore().getId());
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
    }

    @Test
    public void aPickupStoreIsPickedAndConfirmed() throws Exception {
        // Signed out: choosing a pickup store here needs no customer.
        run.started(false);
        // The fixed backend clock and device position make the store list and its open states the
        // same on every run.
        run.backendTime("2026-12-13T13:00+03:00[Asia/Riyadh]");
        OrderTypeRun.deviceAt(24.70, 46.68);
        OrderTypeFragment screen = orderTypeScreen();
        tab(screen, OrderType.PICKUP);
        // Confirm stays unclickable until a store row has been chosen.
        assertFalse(screen.binding.confirm.isClickable());
        // At least two stores are needed so that row 1 exists to tap.
        assertTrue(AppRun.waitFor(() -> screen.elvetroStoresAdapter.getItemCount() > 1));

        tap(screen.binding.storesRecyclerView, 1);
        // The store the presenter holds at position 1 (false as first argument) is the one the tap
        // chose; its name must become the location text and its id the order store.
        Store picked = screen.getOrderPresenter().getStoreAt(false, 1);
        assertEquals(1, screen.elvetroStoresAdapter.selectedPosition);
        assertEquals(picked.getAttributes().getName(), screen.binding.orderTypeLocation.getText().toString());
        assertTrue(screen.binding.confirm.isClickable());

        // Confirm keeps pickup at that store for the cart and hands back to the screen beneath (checkout not asked).
        screen.binding.confirm.performClick();
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() != R.id.nav_order_type));
        // The flag is cleared once the step is done, along with leaving nav_order_type.
        assertFalse(main.isOrderTypeEnabled);
        assertEquals(OrderType.PICKUP, AppCache.getInstance().getOrderType());
        assertEquals(picked.getId(), AppCache.getInstance().getOrderStore().getId());
    }

    @Test
    public void aBookmarkedAddressIsUnbookmarkedOnTheServer() throws Exception {
        // Only address 77, labelled Work, is seeded, so the bookmarked list has exactly one row.
        run.started(true);
        JsonArray saved = new JsonArray();
        saved.add(OrderTypeTest.JsonParse.address("77", "Work", "Riyadh Park, Riyadh", "24.756", "46.629", "0551112222", ""));
        run.run.server.store().addresses.put("501", saved);
        OrderTypeFragment screen = orderTypeScreen();
        tab(screen, OrderType.DELIVERY);
        assertTrue(AppRun.waitFor(() -> screen.getBookmarkedAddressesAdapter().getItemCount() == 1));

        // Tapping the bookmark icon on a bookmarked row clears the label on the server. The wait
        // polls the backend store until the label is empty, and the telephone check shows the rest
        // of the address went back unchanged.
        row(screen.binding.bookmarkedAddressesRecyclerView, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark).performClick();
        assertTrue(AppRun.waitFor(() -> savedAddress().get("label").getAsString().isEmpty()));
        assertEquals("0551112222", savedAddress().get("telephone").getAsString());
    }

    /** ADD A NEW ADDRESS opens the address search in the navigation screen's place; its address goes on as Confirm does. */
    @Test
    public void aNewAddressFromTheAddressSearchBecomesTheOrdersAndTheScreenGoesOn() throws Exception {
        run.started(true);
        OrderTypeFragment screen = orderTypeScreen();
        tab(screen, OrderType.DELIVERY);
        // ADD first starts NavigationActivity. Built from that intent, it finishes at once and
        // starts AddressesActivity with FLAG_ACTIVITY_FORWARD_RESULT, so the address screen's
        // result belongs to whoever started NavigationActivity.
        screen.binding.add.performClick();
        // Kept so the result can be delivered to MainActivity later against the intent it started.
        Intent asked = AppRun.nextStartedActivity();
        assertTrue(Robolectric.buildActivity(NavigationActivity.class, asked).create().get().isFinishing());
        Intent search = AppRun.nextStartedActivity();
        assertEquals(AddressesActivity.class.getName(), search.getComponent().getClassName());
        assertTrue((search.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        AddressesActivity addresses = Robolectric.buildActivity(AddressesActivity.class, search).setup().get();
        // The search text matches exactly one place. Tapping it and then Continue opens the
        // add-address dialog, which is waited for by its tag.
        addresses.search.setText("kingdom");
        assertTrue(AppRun.waitFor(() -> addresses.searchedPlaces.getChildCount() == 1));
        addresses.searchedPlaces.getChildAt(0).findViewById(R.id.container).performClick();
        addresses.addressesContinue.performClick();
        assertTrue(AppRun.waitFor(() -> addresses.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment") != null));
        AddAddressDialogFragment dialog = (AddAddressDialogFragment) addresses.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment");
        // Only the phone is filled in; submit saves the address and finishes the search screen
        // with a result.
        dialog.phoneNumber.setText("0551112222");
        dialog.submit.performClick();
        assertTrue(AppRun.waitFor(addresses::isFinishing));
        // The search answers the order type screen, as the forwarded result does.
        shadowOf(main).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        // Once the forwarded result arrives, the screen moves off nav_order_type, and the new
        // address becomes the order's under the delivery type.
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() != R.id.nav_order_type));
        assertEquals("Kingdom Centre", AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
    }

    @Test
    public void anAddressIsBookmarkedUnderTheNameGivenOnTheServer() throws Exception {
        run.started(true);
        JsonArray saved = new JsonArray();
        // Address 78 has no label, so it sits in the other addresses list, and its bookmark icon
        // asks for a name first.
        saved.add(OrderTypeTest.JsonParse.address("78", "", "Riyadh Park, Riyadh", "24.756", "46.629", "0551112222", ""));
        run.run.server.store().addresses.put("501", saved);
        OrderTypeFragment screen = orderTypeScreen();
        tab(screen, OrderType.DELIVERY);
        assertTrue(AppRun.waitFor(() -> screen.getOtherAddressesAdapter().getItemCount() == 1));

        row(screen.binding.otherAddressesRecyclerView, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark).performClick();
        // Waits until both the dialog and its view exist before its label and save fields are
        // touched.
        assertTrue(AppRun.waitFor(() -> screen.bookmarkDialog != null && screen.bookmarkDialog.getView() != null));
        screen.bookmarkDialog.label.setText("Gym");
        screen.bookmarkDialog.save.performClick();
        // The label typed in the dialog reaches the server's copy, and the telephone stays as
        // seeded.
        assertTrue(AppRun.waitFor(() -> "Gym".equals(savedAddress().get("label").getAsString())));
        assertEquals("0551112222", savedAddress().get("telephone").getAsString());
    }
}
