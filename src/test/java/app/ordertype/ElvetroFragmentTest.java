package app.ordertype;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.NavigationActivity;
import com.ixravel.elvetro.ElvetroFragment;
import com.ixravel.elvetro.dialog.CarMakerDialog;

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
        ElvetroFragment fragment = (ElvetroFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager().getFragments().get(0);
        assertTrue(AppRun.waitFor(() -> fragment.binding.colors.getChildCount() == 6));
        assertEquals("0501234567", fragment.binding.phoneInput.getText().toString());

        fragment.binding.makerInput.performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        CarMakerDialog makers = (CarMakerDialog) fragment.getChildFragmentManager().findFragmentByTag("CarMakerDialog");
        assertTrue(AppRun.waitFor(() -> makers.listView.getChildCount() == 6));
        makers.listView.getChildAt(1).performClick();
        fragment.binding.colors.getChildAt(3).performClick();
        fragment.binding.modelInput.setText("ABC 123");
        fragment.binding.phoneInput.setText("966501234567");
        fragment.binding.submit.performClick();
        assertTrue(AppRun.waitFor(() -> fragment.binding.cars.getChildCount() == 1));
        fragment.binding.confirm.performClick();
        assertTrue(host.isFinishing());
        assertEquals("Nissan", AppCache.getInstance().getElvetroCar().attributes.carMakerName);
        assertEquals("#C8102E", run.run.server.store().orderTypes.cars("501").get(0)
                .getAsJsonObject().getAsJsonObject("attributes").get("color").getAsString());

        fragment.binding.cars.getChildAt(0).findViewById(R.id.edit).performClick();
        fragment.binding.modelInput.setText("XYZ 9");
        fragment.binding.submit.performClick();
        assertTrue(AppRun.waitFor(() -> ((TextView) fragment.binding.cars.getChildAt(0)
                .findViewById(R.id.plate_number)).getText().toString().equals("XYZ 9")));

        fragment.binding.cars.getChildAt(0).findViewById(R.id.delete).performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        ((DeleteVehicleDialog) fragment.getChildFragmentManager().findFragmentByTag("DeleteVehicleDialog"))
                .getView().findViewById(R.id.delete).performClick();
        assertTrue(AppRun.waitFor(() -> fragment.binding.formLayout.getVisibility() == View.VISIBLE));
        assertEquals(0, run.run.server.store().orderTypes.cars("501").size());
    }
}
