package app.menu;

import android.content.Context;
import android.view.LayoutInflater;

import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.database.AppDatabase;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerAttributes;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.splash.SplashActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The menu presenter on the menu the start saved and on the stub backend, with a view that records
 * what the presenter hands it (the menu screens join later).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPresenterTest {
    private AppRun run;
    private final List<Object[]> calls = new ArrayList<>();
    private MenuPresenter2 presenter;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("token", run.server.store().issueToken("501")).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(AppRun.nextStartedActivity());
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // The seed customer is signed in (sign-in itself is another screen's).
        AuthState.instance.setCustomer(new Customer("501", new CustomerAttributes()));
        MenuPresenter view = (MenuPresenter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MenuPresenter.class},
                (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(new Object[]{method.getName(), args});
                    }
                    return null;
                });
        presenter = new MenuPresenter2(view);
    }

    @After
    public void stop() {
        run.close();
    }

    /** The arguments of the view's latest call to name, once it comes. */
    private Object[] await(String name) throws InterruptedException {
        Object[][] found = new Object[1][];
        assertTrue(name, AppRun.waitFor(() -> {
            synchronized (calls) {
                for (Object[] call : calls) {
                    if (call[0].equals(name)) {
                        found[0] = (Object[]) call[1];
                    }
                }
            }
            return found[0] != null;
        }));
        synchronized (calls) {
            calls.clear();
        }
        return found[0];
    }

    /** The categories the view is shown after loadMenu (from the saved menu, or downloaded again). */
    @SuppressWarnings("unchecked")
    private List<MenuCategory> loadMenu(boolean download) throws InterruptedException {
        presenter.loadMenu(download, !download, false);
        List<MenuCategory> categories = (List<MenuCategory>) await("onFilterToggled")[1];
        // Read from the saved menu, the loader goes on to cache the item ids of each category.
        assertTrue(download || AppRun.waitFor(() -> !presenter.categoriesLoaded));
        return categories;
    }

    private List<MenuCategory> loadMenu() throws InterruptedException {
        return loadMenu(true);
    }

    @Test
    public void categoriesAndTheirItemsComeInDisplayOrder() throws Exception {
        for (boolean download : new boolean[]{false, true}) {
            List<MenuCategory> categories = loadMenu(download);
            List<String> names = new ArrayList<>();
            for (MenuCategory category : categories) {
                names.add(category.getName("en"));
                int last = Integer.MIN_VALUE;
                for (MenuItem item : category.getMenuItems()) {
                    assertTrue(item.getDisplayOrder() >= last);
                    last = item.getDisplayOrder();
                }
            }
            assertEquals(List.of("Burgers", "Chicken", "Sides", "Drinks"), names);
            assertEquals("Classic Beef Burger", categories.get(0).getMenuItems().get(0).getName("en"));
            assertEquals(4, presenter.getCategoryCount());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchListsMatchesAndNothingForAnUnknownName() throws Exception {
        loadMenu();
        presenter.setSearchText("burger");
        List<MenuItem> found = (List<MenuItem>) await("onItemsLoaded")[0];
        assertEquals(6, found.size());
        assertEquals(6, presenter.getFavoritesCount());

        presenter.setSearchText("pizza");
        assertTrue(((List<MenuItem>) await("onItemsLoaded")[0]).isEmpty());
        assertEquals(0, presenter.indexOfCategory(null));
    }

    @Test
    public void sizePricesFollowTheConceptsCurrencyFormat() throws Exception {
        loadMenu();
        presenter.showMessage(false, "1101");
        MenuItem item = (MenuItem) await("onItemCategoryChanged")[1];
        assertEquals(3, presenter.getItemsPerPage());
        SizeViewHolder holder = new SizeViewHolder(presenter, LayoutInflater.from(AppRun.app()).inflate(R.layout.item_size, null, false));
        presenter.bindSizeHolder(1, holder);
        double price = item.getSizes().getModifierItems().get(1).getAttributes().getPrice();
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f SR", price), holder.price.getText().toString());

        presenter.showCategoryName(item.getSizes().getModifierItems().get(1).getId());
        assertEquals(price, (Double) await("onAmountChanged")[0], 0.001);
    }
}
