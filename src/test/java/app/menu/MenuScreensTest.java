package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerAttributes;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The menu screens from the main screen, against the stub backend, as a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("token", run.server.store().issueToken("501")).commit();
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        JsonObject favorite = new JsonObject();
        JsonObject attributes = new JsonObject();
        attributes.addProperty("item-id", "1105");
        attributes.addProperty("category-id", "1002");
        attributes.addProperty("name", "Crispy Chicken Burger");
        attributes.addProperty("image-uri", "");
        attributes.addProperty("price", 24.0);
        attributes.add("modifiers", new com.google.gson.JsonArray());
        favorite.addProperty("id", "9001");
        favorite.add("attributes", attributes);
        run.server.store().favorites.computeIfAbsent("501", id -> new com.google.gson.JsonArray()).add(favorite);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        assertNotNull(next);
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        AuthState.instance.setCustomer(new Customer("501", new CustomerAttributes()));
        main = Robolectric.buildActivity(MainActivity.class, next.setClass(AppRun.app(), MainActivity.class)).setup().get();
        // The application's popup opens over the home page first.
        if (main.navController.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            main.navController.popBackStack();
        }
    }

    @After
    public void stop() {
        run.close();
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void homePageFillsItsSections() throws Exception {
        View home = main.findViewById(R.id.nested_scroll_view);
        assertTrue(AppRun.waitFor(() -> count(home.findViewById(R.id.popular_now_item_list)) == 4
                && count(home.findViewById(R.id.order_again_item_list)) == 2
                && count(home.findViewById(R.id.favorites_item_list)) == 1
                && count(home.findViewById(R.id.coupons_item_list)) == 2
                && count(home.findViewById(R.id.menuCategoryItems)) == 4));
        ViewPager2 slider = home.findViewById(R.id.slider_view_pager);
        assertTrue(AppRun.waitFor(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 1));
    }

    @Test
    public void searchListsMatchesAndShowsTheEmptyState() throws Exception {
        main.findViewById(R.id.card_search).performClick();
        EditText search = main.findViewById(R.id.search_text);
        search.setText("burger");
        RecyclerView results = main.findViewById(R.id.menu_items_search_list);
        assertTrue(AppRun.waitFor(() -> count(results) == 6));
        assertEquals(View.VISIBLE, main.findViewById(R.id.with_search_layout).getVisibility());

        search.setText("pizza");
        View empty = main.findViewById(R.id.search_empty_layout);
        assertTrue(AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("No item found", ((TextView) main.findViewById(R.id.search_empty_text)).getText().toString());
    }
}
