package app.ordertype;

import android.view.View;
import android.widget.TextView;

import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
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
 * Curbside pickup's cars screen (waits with ElvetroFragment for NavigationActivity): a car is added
 * with its maker, colour and plate, picked for the order, edited and deleted.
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
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        ElvetroFragment fragment = new ElvetroFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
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
