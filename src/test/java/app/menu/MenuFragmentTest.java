/*
 * Starts the app from the splash screen and waits for the menu to be cached. It then hosts
 * MenuFragment inside MainActivity and checks its item grid, the item header adapter and the
 * order-type button. AppRun holds the running app and its server for the test and must be closed
 * afterwards, which the @After method does.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.cache.AppCache;
import app.startup.AppRun;

import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.viewholders.MenuItemImageViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.views.MenuFragment;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.splash.SplashActivity;

import menu.MenuHeaderAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older menu screen (nothing in the app opens it), hosted in the main screen against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    private AppRun run;

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void listsTheMenuShowsAnItemsHeaderAndOpensTheOrderTypeScreen() throws Exception {
        run = new AppRun();
        // A chosen language and a completed onboarding let the splash screen go on to start the
        // next activity, whose intent is reused below.
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        // The menu cached under "1" must exist before MainActivity opens. waitFor polls the
        // condition, and assertTrue fails if it gives up.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // The splash screen's intent is redirected to MainActivity, so whatever extras it carries
        // reach the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next.setClass(AppRun.app(), MainActivity.class)).setup().get();
        MenuFragment menu = new MenuFragment();
        // commitNow attaches the fragment synchronously, so its views exist when the polling below
        // starts.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();

        // The first category's items, in the two-column grid.
        assertTrue(AppRun.waitFor(() -> menu.menuItemsAdapter != null && menu.menuItemsAdapter.getItemCount() > 0));
        // RecyclerView binds rows only during layout. It must be measured at 1080 wide and up to
        // 4000 tall, and laid out, before findViewHolderForAdapterPosition returns a holder.
        menu.menuItemsRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.menuItemsRecyclerView.layout(0, 0, 1080, 4000);
        MenuItemViewHolder first = (MenuItemViewHolder) menu.menuItemsRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Classic Beef Burger", first.name.getText().toString());

        // The item header (nothing in the app builds it): the chosen item's image row, then its details.
        menu.presenter.addItem(menu.presenter.getMenuCategories().get(0).getMenuItems().get(0));
        // The header list is built by hand around the presenter, which now holds the first
        // category's first item. Position 0 must be its image row and position 1 its details row.
        PullZoomRecyclerView header = new PullZoomRecyclerView(main);
        header.setLayoutManager(new LinearLayoutManager(main));
        header.setAdapter(new MenuHeaderAdapter(main, header, menu.presenter));
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        header.layout(0, 0, 1080, 4000);
        assertTrue(header.findViewHolderForAdapterPosition(0) instanceof MenuItemImageViewHolder);
        MenuItemDetailsViewHolder details = (MenuItemDetailsViewHolder) header.findViewHolderForAdapterPosition(1);
        assertEquals("Classic Beef Burger", details.name.getText().toString());
        // The details card must be visible once an item is set.
        assertEquals(View.VISIBLE, details.card.getVisibility());

        // The click must start OrderTypeActivity, which is read from AppRun's record of started
        // activities.
        menu.orderType.performClick();
        assertEquals(OrderTypeActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
    }
}
