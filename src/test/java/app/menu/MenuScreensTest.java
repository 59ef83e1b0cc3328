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
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerAttributes;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** The first category page's list on the home page, laid out, once it has rows. */
    private RecyclerView categoryPage() throws InterruptedException {
        assertTrue(AppRun.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.menu_items_list);
            return list != null && count(list) > 0;
        }));
        RecyclerView list = main.findViewById(R.id.menu_items_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Opens the item of the first category page's row at position, as a tap on the row does. */
    private MenuItemFragment openItem(int position) throws InterruptedException {
        RecyclerView list = categoryPage();
        ((app.menu.listeners.MenuItemViewHolder) list.findViewHolderForAdapterPosition(position)).binding.itemContainer.performClick();
        Intent opened = AppRun.nextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), opened.getComponent().getClassName());
        itemScreen = Robolectric.buildActivity(NavigationActivity.class, opened).setup().get();
        MenuItemFragment item = (MenuItemFragment) itemScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(AppRun.waitFor(() -> item.binding.detailsView.getVisibility() == View.VISIBLE));
        return item;
    }

    private NavigationActivity itemScreen;

    /** The holder at position of a list, laid out first (rows are bound as they come into view). */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The item screen's row of the modifier at position in the modifier group at group. */
    private static ModifierItemViewHolder modifier(MenuItemFragment item, int group, int position) {
        ModifierGroupViewHolder groupRow = (ModifierGroupViewHolder) row(item.binding.modifierRecycler, group);
        return (ModifierItemViewHolder) row(groupRow.recyclerView, position);
    }

    private static boolean totalIs(MenuItemFragment item, String total) {
        return item.binding.filterText.getText().toString().equals(total);
    }

    @Test
    public void anItemShowsItsChoicesAndItsPriceFollowsThem() throws Exception {
        MenuItemFragment item = openItem(0);
        assertEquals("Classic Beef Burger", item.binding.nameText.getText().toString());
        assertTrue(item.binding.caloriesText.getText().toString().startsWith("550"));
        assertEquals(4, item.binding.tagLayout.getChildCount());
        assertEquals(5, count(item.binding.ingredientsRecycler));
        assertEquals(3, count(item.binding.modifierRecycler));
        assertEquals(View.VISIBLE, item.binding.filterCard.getVisibility());
        assertEquals("Meal (fries + drink)", item.binding.tabTwo.getText().toString());
        assertTrue(totalIs(item, "25.00"));

        // The meal size costs 33.00; the extra cheese group allows two slices at 3.00 each.
        item.binding.tabTwo.performClick();
        assertTrue(AppRun.waitFor(() -> totalIs(item, "33.00")));
        modifier(item, 0, 0).clickableLayout.performClick();
        assertTrue(AppRun.waitFor(() -> totalIs(item, "36.00")));
        modifier(item, 0, 1).clickableLayout.performClick();
        assertTrue(AppRun.waitFor(() -> totalIs(item, "39.00")));
        modifier(item, 0, 2).clickableLayout.performClick();
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().translate("modifier_maximum_limit").equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(totalIs(item, "39.00"));

        item.binding.shareButton.performClick();
        assertTrue(AppRun.waitFor(() -> item.binding.quantityText.getText().toString().equals("2") && totalIs(item, "78.00")));
        item.binding.quantityView.performClick();
        assertTrue(AppRun.waitFor(() -> item.binding.quantityText.getText().toString().equals("1") && totalIs(item, "39.00")));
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
