package app.ordertype;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.Marker;
import com.ixravel.subscription.branch.PickupBranchActivity;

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
 * A pre-made plan's pickup branch screen (issue 10): opened as the plan's place card opens it, with
 * the branch chosen before; the stores, the location button, another branch picked and confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupBranchTest {
    private OrderTypeRun run;

    @Before
    public void start() throws Exception {
        run = new OrderTypeRun();
    }

    @After
    public void stop() {
        run.close();
    }

    private static void tapRow(RecyclerView list, int position) throws InterruptedException {
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
    }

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

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Al Malqa", screen.orderTypeLocation.getText().toString());
        tapRow(screen.storesList, 0);
        assertEquals("Olaya", screen.orderTypeLocation.getText().toString());
        assertEquals(0, screen.storesAdapter.selectedPosition);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.confirm.performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("5", shadow.getResultIntent().getStringExtra("selectedId"));
        assertEquals("Olaya", shadow.getResultIntent().getStringExtra("branchName"));
        assertTrue(screen.isFinishing());
    }
}
