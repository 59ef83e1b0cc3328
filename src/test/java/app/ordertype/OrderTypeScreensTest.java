package app.ordertype;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.StoreAdapter;

import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.OrderTypeDialogFragment;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.order.views.UpdateAddAddressDialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.verification.views.VerifiedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order-type screens as the app opens them: a pre-made plan's pickup branch screen (the
 * stores nearest first, open or closed by their hours), also the home page's branch list, and the map
 * screen that adds a delivery address from the account screen; the order type screen the
 * verification screens return to; the main screen's order type dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeScreensTest {
    private OrderTypeRun run;

    @Before
    public void start() throws Exception {
        run = new OrderTypeRun();
    }

    @After
    public void stop() {
        run.close();
    }

    /** The store row at the position as the list binds it (the collapsed panel shows only the first). */
    private static String row(RecyclerView list, int position) {
        StoreAdapter adapter = (StoreAdapter) list.getAdapter();
        StoreViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, position);
        return row.name.getText() + " " + row.openClosed.getText();
    }

    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
    }

    /** A plan's place card for a pickup meal opens the screen with the branch chosen before. */
    @Test
    public void aBranchIsPickedFromTheStoresNearTheDevice() throws Exception {
        run.started(true);
        run.backendTime("2026-12-13T13:00+03:00[Asia/Riyadh]");
        OrderTypeRun.deviceAt(24.70, 46.68);
        PickupBranchActivity screen = Robolectric.buildActivity(PickupBranchActivity.class,
                new Intent(AppRun.app(), PickupBranchActivity.class).putExtra("selectedId", "6")).setup().visible().get();
        assertTrue(AppRun.waitFor(() -> screen.storesAdapter.getItemCount() == 3));
        assertEquals("Al Malqa", screen.orderTypeLocation.getText().toString());
        assertEquals(3, screen.markers.size());

        // The location button: the device's position is marked and the stores come nearest first.
        screen.location.performClick();
        assertTrue(AppRun.waitFor(() -> screen.selectedMarker != null));
        Marker device = screen.selectedMarker;
        assertEquals(24.70, device.getPosition().latitude, 1e-6);
        assertTrue(screen.googleMap.markers.contains(device));
        assertTrue(AppRun.waitFor(() -> "Olaya".equals(screen.presenter.getStoreAt(true, 0).getAttributes().getName())));

        // The store lists asked for on start, on the map's load and on the button have all come.
        long settled = System.currentTimeMillis() + 1500;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("Al Malqa", screen.orderTypeLocation.getText().toString());
        assertEquals("Olaya OPEN", row(screen.storesList, 0));
        assertEquals("Diriyah Gate CLOSED", row(screen.storesList, 1));
        // A store's marker tapped checks it; tapped again, it opens Google Maps' directions.
        int other = screen.storesAdapter.selectedPosition == 0 ? 1 : 0;
        screen.googleMap.click(screen.markers.get(other));
        assertEquals(other, screen.storesAdapter.selectedPosition);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        screen.googleMap.click(screen.markers.get(other));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        tapRow(screen.storesList, 0);
        assertEquals("Olaya", screen.orderTypeLocation.getText().toString());
        assertEquals(0, screen.storesAdapter.selectedPosition);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.confirm.performClick();
        // ButterKnife's clicks are taken again once the main thread has run (its flag is shared).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("5", shadow.getResultIntent().getStringExtra("selectedId"));
        assertEquals("Olaya", shadow.getResultIntent().getStringExtra("branchName"));
        assertTrue(screen.isFinishing());
    }

    /** A branch chosen before that is not among the stores near the device leaves none checked. */
    @Test
    public void aBranchChosenBeforeThatIsNotNearLeavesNoneChecked() throws Exception {
        run.started(true);
        OrderTypeRun.deviceAt(24.70, 46.68);
        PickupBranchActivity screen = Robolectric.buildActivity(PickupBranchActivity.class,
                new Intent(AppRun.app(), PickupBranchActivity.class).putExtra("selectedId", "999")).setup().visible().get();
        assertTrue(AppRun.waitFor(() -> screen.storesAdapter.getItemCount() == 3));
        long settled = System.currentTimeMillis() + 1000;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(-1, screen.storesAdapter.selectedPosition);
    }

    /** The home page's find-branches button opens the branch screen with the stores near the device. */
    @Test
    public void theHomePagesFindBranchesListsTheStores() throws Exception {
        run.started(true);
        OrderTypeRun.deviceAt(24.70, 46.68);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (main.navController.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            main.navController.popBackStack();
        }
        ((NewMenuHomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment()).binding.stateHolder.findBranches.performClick();
        Intent opened = AppRun.nextStartedActivity();
        assertEquals(PickupBranchActivity.class.getName(), opened.getComponent().getClassName());
        PickupBranchActivity screen = Robolectric.buildActivity(PickupBranchActivity.class, opened).setup().visible().get();
        assertTrue(AppRun.waitFor(() -> screen.storesAdapter.getItemCount() == 3));
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
    }

    /** The main screen's order type dialog offers the application's order types; one tapped becomes the order's. */
    @Test
    public void theOrderTypeDialogSetsTheTypeTapped() throws Exception {
        run.started(true);
        AppCache.getInstance().setOrderType(OrderType.DELIVERY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navController.navigate(R.id.nav_dialog_order_type);
        androidx.fragment.app.FragmentManager shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        assertTrue(AppRun.waitFor(() -> shown.getFragments().stream().anyMatch(f -> f instanceof OrderTypeDialogFragment)));
        OrderTypeDialogFragment dialog = (OrderTypeDialogFragment) shown.getFragments().stream().filter(f -> f instanceof OrderTypeDialogFragment).findFirst().get();
        android.view.ViewGroup types = (android.view.ViewGroup) dialog.getBinding().contentView;
        assertTrue(AppRun.waitFor(() -> types.getChildCount() > 1));
        for (int i = 0; i < types.getChildCount(); i++) {
            View type = types.getChildAt(i).findViewById(R.id.container);
            if (type.getTag() == OrderType.PICKUP) {
                type.performClick();
            }
        }
        assertEquals(OrderType.PICKUP, AppCache.getInstance().getOrderType());
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() != R.id.nav_dialog_order_type));
    }

    @Test
    public void anAddressAddedFromTheAccountIsSavedWhereTheDeviceIsWithTheStoreThatDeliversThere() throws Exception {
        run.started(true);
        OrderTypeRun.deviceAt(24.69, 46.6853);
        // The customer's country, as the country screen keeps it.
        AppCache.getInstance().setCountry(AppCache.getSupportedCountries(AppRun.app()).get(0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_account).performClick();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, AppRun.nextStartedActivity()).setup().get();
        account.addAddress.performClick();
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, AppRun.nextStartedActivity()).setup().get();
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());

        screen.location.performClick();
        assertTrue(AppRun.waitFor(() -> screen.marker != null));
        assertEquals(24.69, screen.marker.getPosition().latitude, 1e-6);
        screen.use.performClick();
        assertTrue(AppRun.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment") != null));
        UpdateAddAddressDialogFragment dialog = (UpdateAddAddressDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment");
        assertEquals("5", AppCache.getInstance().getOrderStore().getId());
        dialog.phoneNumber.setText("0551112222");
        dialog.note.setText("Gate 3");
        dialog.save.performClick();

        assertTrue(AppRun.waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject saved = run.run.server.store().addresses.get("501").get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("King Fahd Rd, Al Olaya, Riyadh 12212", saved.get("line1").getAsString());
        assertEquals("0551112222", saved.get("telephone").getAsString());
        assertEquals("Gate 3", saved.get("instructions").getAsString());
    }

    /** Verified from the order type step, the customer is taken to the order type screen and picks a pickup store. */
    @Test
    public void afterVerifyingTheMobileAPickupStoreIsPickedOnTheOrderTypeScreen() throws Exception {
        run.started(true);
        run.backendTime("2026-12-13T13:00+03:00[Asia/Riyadh]");
        OrderTypeRun.deviceAt(24.70, 46.68);
        // As CodeActivity opens it once the code is right.
        VerifiedActivity verified = Robolectric.buildActivity(VerifiedActivity.class,
                new Intent(AppRun.app(), VerifiedActivity.class).putExtra("order_type", true)).setup().get();
        verified.explore.performClick();
        OrderTypeActivity screen = Robolectric.buildActivity(OrderTypeActivity.class, AppRun.nextStartedActivity()).setup().visible().get();
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());

        for (int i = 0; i < screen.tabLayout.getTabCount(); i++) {
            if ("pickup".equals(screen.tabLayout.getTabAt(i).getTag())) {
                screen.tabLayout.getTabAt(i).select();
            }
        }
        assertTrue(AppRun.waitFor(() -> screen.storesAdapter.getItemCount() > 0));
        assertEquals("Olaya", screen.presenter.getStoreAt(true, 0).getAttributes().getName());
        tapRow(screen.storesRecyclerView, 0);
        assertEquals(View.VISIBLE, screen.storesContinue.getVisibility());
        screen.storesContinue.performClick();

        assertEquals(MainActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertEquals(OrderType.PICKUP, AppCache.getInstance().getOrderType());
        assertEquals("5", AppCache.getInstance().getOrderStore().getId());
    }
}
