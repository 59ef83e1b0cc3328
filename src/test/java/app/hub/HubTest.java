package app.hub;

import android.content.Intent;
import android.view.View;

import app.bindings.MainHeaderBinding;
import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.NavigationActivity;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hub screens, for the stub backend's customer 501 signed in: a destination opened on its own
 * in NavigationActivity, order tracking, the concept picker and the feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        run = new AppRun();
        String token = run.server.store().issueToken("501");
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit().putString("token", token)
                .putString("customer", "{\"id\": \"501\", \"attributes\": {\"first-name\": \"Sara\", \"last-name\": \"Ahmed\","
                        + " \"email\": \"sara@example.com\", \"mobile\": \"0501234567\"}}").commit();
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.nextStartedActivity();
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
    }

    @After
    public void close() {
        run.close();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(AppRun.app(), type)).setup().get();
    }

    @Test
    public void aScreenOpenedOnItsOwnHasTheNavigationTopBar() throws Exception {
        // The menu on its own: back instead of the drawer's button, the bell with the unread count.
        NavigationActivity menu = start(NavigationActivity.class, new Intent().putExtra("navigation", R.id.nav_menu));
        MainHeaderBinding bar = menu.binding.getMainToolbar();
        assertEquals(AppCache.getInstance().translate("menu"), bar.titleText.getText().toString());
        assertEquals(View.VISIBLE, bar.backButton.getVisibility());
        assertEquals(View.GONE, bar.menuButton.getVisibility());
        assertEquals(View.VISIBLE, bar.notifLayout.getVisibility());
        assertTrue(AppRun.waitFor(() -> bar.notifCounterText.getVisibility() == View.VISIBLE));
        assertEquals("4", bar.notifCounterText.getText().toString());
        // Its footer (chat) and top entries (WhatsApp) stay hidden, as does the cart on the menu.
        assertEquals(View.GONE, bar.chatLayout.getVisibility());
        assertEquals(View.GONE, bar.whatsappLayout.getVisibility());
        assertEquals(View.GONE, bar.cartLayout.getVisibility());
        bar.backButton.performClick();
        assertTrue(menu.isFinishing());

        // The cart on its own (the menu's cart button): neither the cart icon nor the bell.
        NavigationActivity cart = start(NavigationActivity.class, new Intent().putExtra("navigation", R.id.nav_cart).putExtra("isBranchPreselected", true));
        assertEquals(View.GONE, cart.binding.getMainToolbar().cartLayout.getVisibility());
        assertEquals(View.GONE, cart.binding.getMainToolbar().notifLayout.getVisibility());
        assertEquals(R.id.nav_cart, cart.currentNavigation);
    }
}
