/*
 * Robolectric tests that drive the order type screens and presenters against the stub backend that
 * OrderTypeRun starts. Each test then checks the JSON the backend stored and the order state left
 * in AppCache. Every test first calls run.started(...), and the After hook closes the run after
 * every test. Presenters get view recorders built by recorder(...), so each view call lands in a
 * calls list whose entries hold the method name at index 0 and its arguments after it. last(calls,
 * name) reads the newest entry for a name. Saved addresses are seeded and read straight in the
 * backend's address map under customer key 501.
 */
package app.ordertype;

import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import adapters.StoreAdapter;

import app.cache.AppCache;
import app.elvetro.ElvetroPresenterImpl;
import app.elvetro.ElvetroView;
import app.schedule.SchedulePresenterImpl;
import app.schedule.ScheduleView;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.places.PlacesActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.List;

import location.LocationTask;

import model.DeliveryTimeItem;

import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.ordertype.OrderTypeRun.last;
import static app.ordertype.OrderTypeRun.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The order type jobs on the stub backend's stores, places and cars: a delivery address found by
 * search or saved (and one no store delivers to), pickup stores open or closed, the customer's
 * cars, the delivery time slots, and saving where the device is.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeTest {
    /**
     * Rebuilt for every test; its inner run field reaches the stub backend through server.store(),
     * which the helpers below read and seed.
     */
    private OrderTypeRun run;

    @Before
    public void start() throws Exception {
        // A new run per test keeps each test's backend and cached state apart. Each test still
        // chooses how to start it through started(...).
        run = new OrderTypeRun();
    }

    @After
    public void stop() {
        // JUnit runs this even when a test fails, so one test's backend does not carry over into
        // the next.
        run.close();
    }

    /** The seed customer's saved addresses as the backend keeps them, newest first. */
    private JsonArray savedAddresses() {
        // computeIfAbsent stores an empty array the first time, so a test that never saved an
        // address can still read it or add to it.
        return run.run.server.store().addresses.computeIfAbsent("501", k -> new JsonArray());
    }

    private JsonObject savedAddress(int index) {
        // Throws when the index is past the end, so reading savedAddress(0) also proves that at
        // least one address was stored.
        return savedAddresses().get(index).getAsJsonObject();
    }

    private static AddAddressDialogFragment addressDialog(FragmentActivity screen) throws InterruptedException {
        // The dialog is added some time after continue or use is clicked, so the lookup by tag is
        // polled, and the assertion fails the test if waitFor gives up.
        assertTrue(AppRun.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment") != null));
        return (AddAddressDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment");
    }

    @Test
    public void aSearchedPlaceBecomesTheDeliveryAddressOfTheStoreThatDeliversThere() throws Exception {
        run.started(true);
        AddressesActivity screen = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        // The search text goes to the places lookup on the stub backend, and the wait below
        // expects exactly one matching row.
        screen.search.setText("kingdom");
        assertTrue(AppRun.waitFor(() -> screen.searchedPlaces.getChildCount() == 1));
        // Clicking the match's container row picks it, and continuing then opens the add-address
        // dialog.
        screen.searchedPlaces.getChildAt(0).findViewById(R.id.container).performClick();
        screen.addressesContinue.performClick();

        AddAddressDialogFragment dialog = addressDialog(screen);
        // A new address picked from search arrives with the label prefilled as Home.
        assertEquals("Home", dialog.label.getText().toString());
        dialog.phoneNumber.setText("0551112222");
        dialog.note.setText("Gate 3");
        dialog.submit.performClick();

        // Submitting saves on the backend and then finishes the screen, so waiting for isFinishing
        // makes the reads below see the saved address.
        assertTrue(AppRun.waitFor(screen::isFinishing));
        JsonObject saved = savedAddress(0).getAsJsonObject("attributes");
        assertEquals("Kingdom Centre", saved.get("line1").getAsString());
        assertEquals("Home", saved.get("label").getAsString());
        assertEquals("0551112222", saved.get("telephone").getAsString());
        assertEquals("Gate 3", saved.get("instructions").getAsString());
        // The cached order address must be the one the backend stored, matched by its generated
        // id. The order store is 5, the store whose area covers the searched place.
        assertEquals(savedAddress(0).get("id").getAsString(), AppCache.getInstance().getOrderAddress().getId());
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
        assertEquals("5", AppCache.getInstance().getOrderStore().getId());
    }

    @Test
    public void aSavedAddressIsListedChosenAndEditedFromTheCurrentLocation() throws Exception {
        run.started(true);
        // Replacing the list with an empty array drops any seeded addresses, so the address added
        // next is the only one saved.
        run.run.server.store().addresses.put("501", new JsonArray());
        // Address 77 is labelled Work, so it lists under the work addresses while the home list
        // stays hidden.
        savedAddresses().add(JsonParse.address("77", "Work", "Riyadh Park, Riyadh", "24.756", "46.629", "0551112222", ""));
        // The device sits on address 77's exact coordinates. That is why the current-location path
        // below edits that address instead of adding a new one.
        OrderTypeRun.deviceAt(24.756, 46.629);
        AddressesActivity screen = Robolectric.buildActivity(AddressesActivity.class).setup().get();

        assertTrue(AppRun.waitFor(() -> screen.workAddressesRecyclerView.getChildCount() == 1));
        assertEquals(View.GONE, screen.homeAddressesRecyclerView.getVisibility());
        // Reverse geocoding of the device position fills the current location text later, so it is
        // polled and only its leading street name is checked.
        assertTrue(AppRun.waitFor(() -> screen.currentLocation.getText().toString().startsWith("Northern Ring Rd")));
        screen.workAddressesRecyclerView.getChildAt(0).findViewById(R.id.container).performClick();
        // Clicking the first work row moves the adapter's selection to position 0.
        assertEquals(0, screen.workAddressesAdapter.selectedPosition);

        // The current location is where the saved address is: continuing edits that address.
        screen.currentLocationContainer.performClick();
        screen.addressesContinue.performClick();
        AddAddressDialogFragment dialog = addressDialog(screen);
        dialog.label.setText("Home");
        dialog.phoneNumber.setText("0553334444");
        dialog.note.setText("Tower B");
        dialog.submit.performClick();

        assertTrue(AppRun.waitFor(screen::isFinishing));
        JsonObject saved = savedAddress(0).getAsJsonObject("attributes");
        assertEquals("Home", saved.get("label").getAsString());
        assertEquals("0553334444", saved.get("telephone").getAsString());
        assertEquals("Tower B", saved.get("instructions").getAsString());
        // There is still exactly one saved address, because the submit updated 77 in place with
        // the new label, phone and note.
        assertEquals(1, savedAddresses().size());
        assertEquals("77", AppCache.getInstance().getOrderAddress().getId());
        // Store 6 covers this location, where the searched place in the first test got store 5.
        assertEquals("6", AppCache.getInstance().getOrderStore().getId());
    }

    @Test
    public void aPointNoStoreDeliversToIsRefused() throws Exception {
        run.started(true);
        // Delivery is set before resolving, so the points and addresses below are judged against
        // delivery areas.
        AppCache.getInstance().setOrderType(OrderType.DELIVERY);
        List<Object[]> calls = new ArrayList<>();
        // Every call the presenter makes on its view is appended to calls for the assertions to
        // read back.
        StoreSelectionPresenter presenter = new StoreSelectionPresenter(recorder(OrderStatusView.class, calls));
        presenter.resolveAddress(new Geocoder(AppRun.app()));

        // This point lies outside every store's delivery area, so clearSelection shows the refusal
        // title and leaves the order store null.
        presenter.getAddressFromLatLng(new LatLng(24.7826, 46.7300));
        presenter.clearSelection();
        // Index 1 is the first argument of the newest showTitle call.
        assertEquals("We do not deliver to your area", last(calls, "showTitle")[1]);
        assertNull(AppCache.getInstance().getOrderStore());

        // Inside a store's area: that store, then the address saved there becomes the order's.
        assertEquals("King Fahd Rd, Al Olaya, Riyadh 12212", presenter.getAddressFromLatLng(new LatLng(24.69, 46.6853)));
        presenter.clearSelection();
        // The store for this point is set asynchronously, hence the wait before reading store 5.
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getOrderStore() != null));
        assertEquals("5", AppCache.getInstance().getOrderStore().getId());
        // The phone number, an empty second field and the note are saved with the picked address
        // on the backend. The order address appears once that save completes.
        presenter.saveAddress("0551112222", "", "Ring twice");
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getOrderAddress() != null));
        assertEquals("King Fahd Rd, Al Olaya, Riyadh 12212", AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
        assertEquals("0551112222", savedAddress(0).getAsJsonObject("attributes").get("telephone").getAsString());

        // A saved address out of every area is refused as well.
        JsonObject outside = JsonParse.address("78", "", "Al Kharj Park", "24.1556", "47.3346", "", "");
        // The address is added to the backend as well as selected, so the presenter is handed one
        // of the customer's own saved addresses.
        savedAddresses().add(outside);
        presenter.selectAddress(Address.parseAddress(new JSONObject(outside.toString())));
        // Waiting for a second showTitle call tells this refusal apart from the one recorded at
        // the start of the test.
        assertTrue(AppRun.waitFor(() -> calls.stream().filter(c -> c[0].equals("showTitle")).count() == 2));
        // This time the title is compared with the translation of its key rather than with fixed
        // text.
        assertEquals(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"), last(calls, "showTitle")[1]);
    }

    /**
     * Builds and binds one row for the given position, and returns the store name and its open or
     * closed label joined by a space. For example, an open store named Olaya gives "Olaya OPEN".
     */
    private static String openClosed(StoreAdapter adapter, int position) {
        // The parent is a throwaway layout with the app theme, so the row layout can inflate
        // outside any screen.
        ViewGroup parent = new FrameLayout(new ContextThemeWrapper(AppRun.app(), R.style.AppTheme));
        StoreViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, position);
        return row.name.getText() + " " + row.openClosed.getText();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickupStoresAreListedNearestFirstOpenOrClosedByHoursAndPrayerTimes() throws Exception {
        run.started(false);
        // The backend clock is fixed because open or closed is judged from store hours and prayer
        // times at that moment.
        run.backendTime("2026-12-13T13:00+03:00[Asia/Riyadh]");
        // The device position sets the nearest-first order of the listed stores.
        OrderTypeRun.deviceAt(24.70, 46.68);
        List<Object[]> calls = new ArrayList<>();
        StoreSelectionPresenter presenter = new StoreSelectionPresenter(recorder(OrderStatusView.class, calls));
        presenter.start();
        presenter.onOrderTypeChanged(new LocationTask(AppRun.app()));
        last(calls, "showMarker");
        presenter.removeAddressAt(1);

        // The store list is the first argument of showStoreLists. This unchecked cast is why the
        // method suppresses warnings.
        List<Store> stores = (List<Store>) last(calls, "showStoreLists")[1];
        assertEquals(3, stores.size());
        // The adapter reads stores through the presenter, which is why the same adapter shows new
        // states after the lists are published again further down.
        StoreAdapter adapter = new StoreAdapter(presenter, true);
        assertEquals("Olaya OPEN", openClosed(adapter, 0));
        // Stores come nearest first, and the middle store is closed by its own hours while the
        // other two are open at this time.
        assertEquals("Diriyah Gate CLOSED", openClosed(adapter, 1));
        assertEquals("Al Malqa OPEN", openClosed(adapter, 2));
        assertEquals("Parking", stores.get(0).getFacilities().get(0).getAttributes().getName());

        // During the noon prayer every store is closed.
        calls.clear();
        // calls was cleared first, so last only finds the lists published after the clock moves
        // into the prayer time.
        run.backendTime("2026-12-13T12:05+03:00[Asia/Riyadh]");
        presenter.removeAddressAt(1);
        last(calls, "showStoreLists");
        assertEquals("Olaya CLOSED", openClosed(adapter, 0));
        assertEquals("Al Malqa CLOSED", openClosed(adapter, 2));

        AppCache.getInstance().setOrderType(OrderType.PICKUP);
        // With pickup set, choosing the store at position 2 shows store 6 with a note and makes it
        // the order store.
        presenter.updateStoreSelection(true, 2);
        assertEquals("6", ((Store) last(calls, "showStoreWithNote")[1]).getId());
        assertEquals("6", AppCache.getInstance().getOrderStore().getId());

        // A guest's delivery address is kept on the device, with the store nearest it.
        presenter.resolveAddress(new Geocoder(AppRun.app()));
        presenter.getAddressFromLatLng(new LatLng(24.7114, 46.6744));
        // The address is saved here with the phone and note. The assertions then find the address
        // shown as chosen and the nearest store, 5, as the order store. They also find the phone
        // kept in AppCache and the order type switched to delivery.
        presenter.saveAddress("0551112222", "", "Gate 3");
        assertEquals("King Fahd Rd, Al Olaya, Riyadh 12214", last(calls, "showChosenAddress")[1]);
        assertEquals("5", AppCache.getInstance().getOrderStore().getId());
        assertEquals("0551112222", AppCache.getInstance().getOrderDeliveryTelephone());
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void carsAreAddedEditedAndDeletedOnTheServer() throws Exception {
        run.started(true);
        List<Object[]> calls = new ArrayList<>();
        ElvetroPresenterImpl presenter = new ElvetroPresenterImpl(recorder(ElvetroView.class, calls));
        // The stub backend offers six car makers.
        presenter.loadCarMakers(true);
        assertEquals(6, ((List<?>) last(calls, "showCarMakers")[1]).size());

        // The first car is sent with maker id 1 and a plate. It is kept so that it can be updated
        // and deleted below.
        presenter.submitCar("#C8102E", 1, "Toyota", "ABC 123", "966501234567");
        CustomerCar car = (CustomerCar) last(calls, "showCarAdded")[1];
        assertEquals("Toyota", car.attributes.carMakerName);
        // The second car has no maker id and an empty plate and is still added. Its add can arrive
        // later, so the count of showCarAdded calls is awaited.
        presenter.submitCar("#FFFFFF", null, "Tesla", "", "966501234567");
        last(calls, "showCarAdded");
        assertTrue(AppRun.waitFor(() -> calls.stream().filter(c -> c[0].equals("showCarAdded")).count() == 2));
        // A two-digit phone number is rejected and reaches the view as showError instead of an
        // add.
        presenter.submitCar("#FFFFFF", null, "Tesla", "", "12");
        assertEquals("Invalid mobile number", last(calls, "showError")[1]);

        JsonObject change = new JsonObject();
        // Only the plate-number attribute is sent. The 0 passed with it is the car's row position,
        // which the update and delete echo back.
        change.addProperty("plate-number", "XYZ 999");
        presenter.updateCar(car.id, change, 0);
        assertEquals("XYZ 999", ((CustomerCar) last(calls, "showCarUpdated")[1]).attributes.plateNumber);
        presenter.deleteCar(car.id, 0);
        // showCarDeleted reports the position that was passed in, 0.
        assertEquals(0, last(calls, "showCarDeleted")[1]);
        presenter.loadCustomerCars();
        List<CustomerCar> cars = (List<CustomerCar>) last(calls, "showCustomerCars")[1];
        // One car is left both in the reloaded list and on the backend, and it is the second car
        // added.
        assertEquals(1, cars.size());
        assertEquals("Tesla", cars.get(0).attributes.carMakerName);
        assertEquals(1, run.run.server.store().orderTypes.cars("501").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scheduleOffersTheDaysTimeSlotsAndTheCustomersAddresses() throws Exception {
        run.started(true);
        run.run.server.store().addresses.put("501", new JsonArray());
        savedAddresses().add(JsonParse.address("79", "Home", "Riyadh Park", "24.756", "46.629", "", ""));
        List<Object[]> calls = new ArrayList<>();
        SchedulePresenterImpl presenter = new SchedulePresenterImpl(recorder(ScheduleView.class, calls));
        // Nine slots come back, and slot 1 is unavailable; the subscriptions test expects the same
        // count and finds that slot unclickable.
        presenter.loadTimeSlots();
        List<DeliveryTimeItem> slots = (List<DeliveryTimeItem>) last(calls, "showTimeSlots")[1];
        assertEquals(9, slots.size());
        assertFalse(slots.get(1).available);
        presenter.loadAddresses();
        // Address 79 comes first because the list was replaced with it alone above.
        assertEquals("79", ((List<Address>) last(calls, "showAddresses")[1]).get(0).getId());
    }

    @Test
    public void thePlacesScreenSavesWhereTheDeviceIs() throws Exception {
        run.started(true);
        // The device sits at the same point the delivery-area test resolves, so the screen shows
        // that point's address.
        OrderTypeRun.deviceAt(24.69, 46.6853);
        PlacesActivity screen = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> screen.address.getText().toString().equals("King Fahd Rd, Al Olaya, Riyadh 12212")));
        // Use opens the add-address dialog for the resolved place. Only the phone is filled in, so
        // the label stays Home.
        screen.use.performClick();
        AddAddressDialogFragment dialog = addressDialog(screen);
        dialog.phoneNumber.setText("0551112222");
        dialog.submit.performClick();

        assertTrue(AppRun.waitFor(screen::isFinishing));
        JsonObject saved = savedAddress(0).getAsJsonObject("attributes");
        assertEquals("King Fahd Rd, Al Olaya, Riyadh 12212", saved.get("line1").getAsString());
        assertEquals("Home", saved.get("label").getAsString());
        // The latitude is stored as the string form of the device latitude.
        assertEquals("24.69", saved.get("lat").getAsString());
    }

    /** Saved addresses as the backend keeps them. */
    static final class JsonParse {
        /**
         * Builds one address in the backend's JSON shape, with id and type address on top and the
         * fields under attributes. The longitude key is longt, and coordinates go in as strings.
         */
        static JsonObject address(String id, String label, String line1, String lat, String lng, String phone, String notes) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("label", label);
            attributes.addProperty("line1", line1);
            attributes.addProperty("lat", lat);
            attributes.addProperty("longt", lng);
            attributes.addProperty("telephone", phone);
            attributes.addProperty("instructions", notes);
            JsonObject address = new JsonObject();
            address.addProperty("id", id);
            address.addProperty("type", "address");
            address.add("attributes", attributes);
            return address;
        }
    }
}
