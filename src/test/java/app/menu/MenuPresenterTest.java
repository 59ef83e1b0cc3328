/*
 * Drives MenuPresenter2 directly, with a view built as a dynamic proxy that records every call's
 * method name and arguments. Setup stores a token for customer 501 from the server's store and
 * passes the splash screen so the menu gets cached. It then signs the customer in and builds the
 * presenter. Each test calls into the presenter and waits for the view call it expects.
 */
package app.menu;

import android.content.Context;

import app.cache.AuthState;
import app.startup.AppRun;

import com.ixravel.database.AppDatabase;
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
 * The menu presenter on the stub backend, with a view that records what the presenter hands it: the
 * path no menu screen test takes (the saved menu's paths are MenuScreensTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPresenterTest {
    private AppRun run;
    /**
     * The presenter may call the view from another thread while the test thread reads the list, so
     * every access locks it.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private MenuPresenter2 presenter;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        // The token issued for customer 501 goes into the preferences file the app reads, so its
        // server calls run as that customer.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("token", run.server.store().issueToken("501")).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(AppRun.nextStartedActivity());
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // The seed customer is signed in (sign-in itself is another screen's).
        AuthState.instance.setCustomer(new Customer("501", new CustomerAttributes()));
        // The proxy returns null from every method. That fits void methods, but a view method with
        // a primitive return type would throw on it.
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
        // A one-slot holder lets the polling lambda pass its find back.
        Object[][] found = new Object[1][];
        assertTrue(name, AppRun.waitFor(() -> {
            synchronized (calls) {
                // The scan keeps overwriting found[0], so the latest matching call wins.
                for (Object[] call : calls) {
                    if (call[0].equals(name)) {
                        found[0] = (Object[]) call[1];
                    }
                }
            }
            return found[0] != null;
        }));
        // Clearing every recorded call after a find means a later await only sees calls made after
        // this point.
        synchronized (calls) {
            calls.clear();
        }
        return found[0];
    }

    /** The menu downloaded again (as with a pending category or item link; the saved menu's path is the screens'). */
    @Test
    @SuppressWarnings("unchecked")
    public void aDownloadedMenuComesInDisplayOrder() throws Exception {
        // The view hears the downloaded menu through onFilterToggled, whose second argument is the
        // category list.
        presenter.loadMenu(true, false, false);
        List<MenuCategory> categories = (List<MenuCategory>) await("onFilterToggled")[1];
        List<String> names = new ArrayList<>();
        for (MenuCategory category : categories) {
            names.add(category.getName("en"));
            // Starting at Integer.MIN_VALUE lets the first item pass. Each later item must have a
            // display order no lower than the one before, so equal orders are allowed.
            int last = Integer.MIN_VALUE;
            for (MenuItem item : category.getMenuItems()) {
                assertTrue(item.getDisplayOrder() >= last);
                last = item.getDisplayOrder();
            }
        }
        // Categories come in the order Burgers, Chicken, Sides, Drinks; getName takes a language
        // code and the English names are checked.
        assertEquals(List.of("Burgers", "Chicken", "Sides", "Drinks"), names);
        assertEquals("Classic Beef Burger", categories.get(0).getMenuItems().get(0).getName("en"));
        assertEquals(4, presenter.getCategoryCount());
    }
}
