/*
 * Exercises the curbside cars screen (ElvetroFragment) against AppRun's stub backend, through an
 * OrderTypeRun that is created before and closed after each test. One test opens it in
 * NavigationActivity and adds, picks, edits and deletes a car. It checks AppCache and the
 * backend's stored cars at each step. The other reaches it from the cart of a curbside order and
 * adds a car. It then confirms that the cart gets the new car back.
 */
package app.ordertype;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppHelper;
import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.NavigationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.elvetro.ElvetroFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.ixravel.elvetro.dialog.CarMakerDialog;

import androidx.navigation.fragment.NavHostFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.vehicle.DeleteVehicleDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Curbside pickup's cars screen in the navigation host, as the order type screen opens it: a car is
 * added with its maker, colour and plate, picked for the order (the host closes), edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ElvetroFragmentTest {
    /**
     * Holds the stub backend, reached as run.run.server, for the length of one test.
     */
    private OrderTypeRun run;

    @Before
    public void start() throws Exception {
        run = new OrderTypeRun();
    }

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void aCarIsAddedPickedEditedAndDeleted() throws Exception {
        run.started(true);
        // As the order type screen's "Yes, please" opens it: the navigation host on nav_elvetro.
        NavigationActivity host = Robolectric.buildActivity(NavigationActivity.class, new Intent(AppRun.app(), NavigationActivity.class)
                .putExtra("navigation", R.id.nav_elvetro).putExtra("elvetro", true)).setup().get();
        // The nav host's only child fragment is the cars screen.
        ElvetroFragment fragment = (ElvetroFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager().getFragments().get(0);
        // Six colour swatches mean the form has finished loading.
        assertTrue(AppRun.waitFor(() -> fragment.binding.colors.getChildCount() == 6));
        // The phone field is prefilled with the signed-in customer's mobile.
        assertEquals("0501234567", fragment.binding.phoneInput.getText().toString());

        fragment.binding.makerInput.performClick();
        // The makers may still be loading: the picker opens once they come.
        assertTrue(AppRun.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("CarMakerDialog") != null));
        CarMakerDialog makers = (CarMakerDialog) fragment.getChildFragmentManager().findFragmentByTag("CarMakerDialog");
        assertTrue(AppRun.waitFor(() -> makers.listView.getChildCount() == 6));
        // The second maker listed is the one the cache is later expected to hold.
        makers.listView.getChildAt(1).performClick();
        // The backend is expected to store this fourth swatch's hex value as the car's colour.
        fragment.binding.colors.getChildAt(3).performClick();
        fragment.binding.modelInput.setText("ABC 123");
        fragment.binding.phoneInput.setText("966501234567");
        // Saving adds the car to the list shown above the form.
        fragment.binding.submit.performClick();
        assertTrue(AppRun.waitFor(() -> fragment.binding.cars.getChildCount() == 1));
        // Confirming picks the car for the order; opened this way, the host activity finishes.
        fragment.binding.confirm.performClick();
        assertTrue(host.isFinishing());
        assertEquals("Nissan", AppCache.getInstance().getElvetroCar().attributes.carMakerName);
        assertEquals("#C8102E", run.run.server.store().orderTypes.cars("501").get(0)
                .getAsJsonObject().getAsJsonObject("attributes").get("color").getAsString());

        // Edit reloads the car into the form; saving updates the same row's plate rather than
        // adding a row.
        fragment.binding.cars.getChildAt(0).findViewById(R.id.edit).performClick();
        fragment.binding.modelInput.setText("XYZ 9");
        fragment.binding.submit.performClick();
        assertTrue(AppRun.waitFor(() -> ((TextView) fragment.binding.cars.getChildAt(0)
                .findViewById(R.id.plate_number)).getText().toString().equals("XYZ 9")));

        fragment.binding.cars.getChildAt(0).findViewById(R.id.delete).performClick();
        // The delete dialog is added by a pending transaction; executing it first lets
        // findFragmentByTag find it.
        fragment.getChildFragmentManager().executePendingTransactions();
        ((DeleteVehicleDialog) fragment.getChildFragmentManager().findFragmentByTag("DeleteVehicleDialog"))
                .getView().findViewById(R.id.delete).performClick();
        // With no car left, the form is shown again and the backend's list is empty.
        assertTrue(AppRun.waitFor(() -> fragment.binding.formLayout.getVisibility() == View.VISIBLE));
        assertEquals(0, run.run.server.store().orderTypes.cars("501").size());
    }

    /** From the cart of a curbside order: its "change vehicle" opens the cars, a new car comes back to the cart. */
    @Test
    public void theCartsCarIsChangedForANewOne() throws Exception {
        run.started(true);
        // A car stored in the backend and cached as the order's car, together with the curbside
        // order type, a store and one cart item, makes the cart show its vehicle section.
        JsonObject car = JsonParser.parseString("{\"id\": \"90\", \"type\": \"customer-car\", \"attributes\": {\"plate-number\": \"OLD 1\","
                + " \"color\": \"#FFFFFF\", \"car-maker-id\": \"\", \"car-maker-name\": \"Tesla\", \"car-maker-image-uri\": \"\", \"mobile\": \"966501234567\"}}").getAsJsonObject();
        run.run.server.store().orderTypes.cars("501").add(car);
        // Parsed with the app's own Gson, so the cached CustomerCar reads the attributes as the
        // app would.
        AppCache.getInstance().setElvetroCar(AppHelper.createGson().fromJson(car, CustomerCar.class));
        AppCache.getInstance().setOrderType(OrderType.ELVETRO);
        AppCache.getInstance().setOrderStore(Store.parseStore(new JSONObject("{\"id\": \"5\", \"attributes\": {\"name\": \"Olaya\"}}")));
        AppCache.getInstance().addCartItem(AppHelper.createGson().fromJson("{\"id\": \"1112\", \"name\": {\"en\": \"Soft Drink\"}, \"price\": 6.0,"
                + " \"attributes\": {\"name\": \"Soft Drink\", \"price\": 6.0, \"quantity\": 1}}", MenuItem.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_cart);
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        assertTrue(AppRun.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CartFragment));
        CartFragment cart = (CartFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(AppRun.waitFor(() -> cart.binding.main.elvetroLayout.getVisibility() == View.VISIBLE));
        assertEquals("OLD 1", cart.binding.main.plateNumber.getText().toString());

        // Change vehicle navigates within the same host, not to a new activity.
        cart.binding.main.changeVehicle.performClick();
        assertTrue(AppRun.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ElvetroFragment));
        ElvetroFragment cars = (ElvetroFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The listed car is the one stored above.
        assertTrue(AppRun.waitFor(() -> cars.binding.cars.getChildCount() == 1));
        // Add opens an empty form; the swatches show it is ready.
        cars.binding.add.performClick();
        assertTrue(AppRun.waitFor(() -> cars.binding.colors.getChildCount() == 6));
        cars.binding.makerInput.performClick();
        // The makers may still be loading: the picker opens once they come.
        assertTrue(AppRun.waitFor(() -> cars.getChildFragmentManager().findFragmentByTag("CarMakerDialog") != null));
        CarMakerDialog makers = (CarMakerDialog) cars.getChildFragmentManager().findFragmentByTag("CarMakerDialog");
        assertTrue(AppRun.waitFor(() -> makers.listView.getChildCount() == 6));
        // A maker not listed: "Other" (the last row) opens the field, focused, and done takes the typed name.
        makers.listView.getChildAt(5).performClick();
        assertTrue(AppRun.waitFor(() -> makers.searchView.hasFocus()));
        makers.searchView.setText("Lucid");
        // Done takes the typed name as the maker.
        makers.doneButton.performClick();
        cars.binding.colors.getChildAt(2).performClick();
        cars.binding.modelInput.setText("NEW 2");
        cars.binding.phoneInput.setText("966501234567");
        cars.binding.submit.performClick();
        // The new car joins the existing one in the list.
        assertTrue(AppRun.waitFor(() -> cars.binding.cars.getChildCount() == 2));
        cars.binding.confirm.performClick();

        // Opened from the cart, confirming navigates back to the cart instead of finishing an
        // activity.
        assertTrue(AppRun.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CartFragment));
        // The cached car is replaced by the new one.
        assertEquals("NEW 2", AppCache.getInstance().getElvetroCar().attributes.plateNumber);
        assertEquals("Lucid", AppCache.getInstance().getElvetroCar().attributes.carMakerName);
        CartFragment back = (CartFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The cart rebinds to show the new plate.
        assertTrue(AppRun.waitFor(() -> "NEW 2".equals(back.binding.main.plateNumber.getText().toString())));
        // The old car stays in the backend beside the new one.
        assertEquals(2, run.run.server.store().orderTypes.cars("501").size());
    }
}
