/*
 * Drives the app's first screens under Robolectric against a stub backend that is started fresh
 * for each test. Each test seeds preferences or cache flags, then runs the splash through
 * splash(). That helper waits until the next screen has been started and the menu for application
 * "1" is cached. The test then builds the following activity from the recorded intent and taps
 * through it. Assertions check the next started intent, the navigation controller's destination,
 * cached values and what the stub server recorded. The backend is opened in @Before and closed in
 * @After, so no test sees another's server state.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.country.CountriesActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.digitalcoupons.views.CyteRexFragment;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.GatewayActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.popup.PopupFragment;
import com.ixravel.router.RouterActivity;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens after the splash, each started the way the app starts it, on the stub backend's data.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {
    /**
     * The stub backend for the current test; the push-registration test reads its server store to
     * check what the app sent.
     */
    private AppRun run;

    @Before
    public void startBackend() throws Exception {
        run = new AppRun();
    }

    @After
    public void stopBackend() {
        run.close();
    }

    /** Runs the splash until it hands on, and returns the intent of the next screen. */
    private static Intent splash() throws InterruptedException {
        // setup() takes the activity through create, start and resume, and the splash starts its
        // next screen during that sequence.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        assertNotNull("the splash hands on", next);
        // Waits for application "1"'s menu to be cached, so the screens started afterward find it
        // locally.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        return next;
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // Retargets the recorded intent to the given class and keeps its extras, so a screen
        // starts with exactly what its predecessor passed.
        return Robolectric.buildActivity(type, intent.setClass(AppRun.app(), type)).setup().get();
    }

    @Test
    public void choosingArabicStoresItFlipsTheLayoutAndGoesToOnboarding() throws Exception {
        // A push token is stored before the splash runs, so the device registration that follows
        // has a token to send.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit().putString("firebase", "push-1").commit();
        Intent next = splash();
        LanguageActivity language = start(LanguageActivity.class, next);

        // Choosing Arabic applies the right-to-left layout and the Arabic title at once, before
        // proceed is tapped.
        language.arabic.performClick();
        assertEquals(View.LAYOUT_DIRECTION_RTL, language.getWindow().getDecorView().getLayoutDirection());
        assertEquals(language.getString(R.string.please_pick_a_language_title_ar), language.title.getText().toString());
        language.proceed.performClick();

        // Proceeding stores the language in the language manager, sets the cache's language flag
        // and starts onboarding.
        assertEquals("ar", LanguageManager.getInstance().getLanguage());
        assertTrue(AppCache.getInstance().isLanguageSet());
        assertEquals(OnboardingActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        // The device is registered with its push token, then its language is sent.
        assertTrue(AppRun.waitFor(() -> run.server.store().devices.values().stream()
                .anyMatch(d -> d.has("language") && d.get("language").getAsString().equals("ar"))));
    }

    @Test
    public void onboardingShowsTwoSlidesAndIsShownOnce() throws Exception {
        // With the language already marked as chosen, the splash skips the language screen and
        // goes straight to onboarding.
        AppCache.getInstance().setLanguageSelected();
        Intent next = splash();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        OnboardingActivity onboarding = start(OnboardingActivity.class, next);
        assertEquals(2, onboarding.adapter.getItemCount());

        // The first tap pages from slide 0 to slide 1; the second tap, on the last slide, finishes
        // onboarding.
        onboarding.proceed.performClick();
        assertEquals(1, onboarding.viewPager.getCurrentItem());
        onboarding.proceed.performClick();

        assertEquals(CountriesActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertTrue(AppCache.getInstance().isOnboardingDone());
    }

    @Test
    public void aNewInstallHasItsCountryFromTheCountryScreenBeforeTheMainScreen() throws Exception {
        // Only the language is set, so onboarding runs before the country screen, as it does on a
        // new install.
        AppCache.getInstance().setLanguageSelected();
        OnboardingActivity onboarding = start(OnboardingActivity.class, splash());
        onboarding.proceed.performClick();
        onboarding.proceed.performClick();
        Intent toCountries = AppRun.nextStartedActivity();
        assertEquals(CountriesActivity.class.getName(), toCountries.getComponent().getClassName());
        CountriesActivity countries = start(CountriesActivity.class, toCountries);
        // The running application's country is the one chosen.
        countries.findViewById(R.id.confirm).performClick();

        // Confirming without picking a row keeps the default country, and the main screen is
        // started with the home extra set.
        Intent next = AppRun.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
        // What the address dialog reads for its phone prefix.
        assertEquals("+966", AppCache.getInstance().getCountry().getDialingCode());
    }

    @Test
    public void mainScreenTabsMoveBetweenDestinations() throws Exception {
        AppCache.getInstance().setLanguageSelected();
        // Setting the onboarding flag directly in the preferences lets the splash hand on straight
        // to the main screen.
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Intent next = splash();
        MainActivity main = start(MainActivity.class, next);
        // The home page opens the application's popup over itself first.
        assertEquals(R.id.nav_dialog_popup, main.navController.getCurrentDestination().getId());
        // Popping the popup reveals the home destination beneath it.
        main.navController.popBackStack();
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.binding.mainToolbar.menuButton.getVisibility());

        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_orders);
        assertEquals(R.id.nav_orders, main.navController.getCurrentDestination().getId());
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_cart);
        assertEquals(R.id.nav_cart, main.navController.getCurrentDestination().getId());
        // Back from a tab destination returns to home rather than closing the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void theHomePopupsButtonOpensItsCategoryAndThePopupOpensOnce() throws Exception {
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        MainActivity main = start(MainActivity.class, splash());
        assertEquals(R.id.nav_dialog_popup, main.navController.getCurrentDestination().getId());
        // The popup is found among the nav host fragment's child fragments, not among the
        // activity's own fragments.
        androidx.fragment.app.Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        PopupFragment popup = (PopupFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PopupFragment).findFirst().get();
        // Tapping the popup navigates to the menu with category 1001 as its argument; waitFor
        // allows for the navigation completing after the click returns.
        popup.getView().performClick();
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() == R.id.nav_menu));
        assertEquals("1001", main.navController.getBackStackEntry(R.id.nav_menu).getArguments().getString("menu_category_id"));

        // Leaving home and returning, then draining the main looper, shows that the popup is not
        // opened a second time.
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_orders);
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void choosingAnotherCountrySwitchesToItsApplicationAndMenu() throws Exception {
        AppCache.getInstance().setLanguageSelected();
        splash();
        // The country screen is started with an empty intent, as when it is opened from somewhere
        // other than onboarding.
        CountriesActivity countries = start(CountriesActivity.class, new Intent());
        RecyclerView list = countries.findViewById(R.id.countries);
        // The wait's result is not asserted; the item count below is the check, and the wait only
        // gives the rows time to lay out so that getChildAt(1) exists.
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Picks the second country's row, then confirms that choice.
        list.getChildAt(1).findViewById(R.id.mainContainer).performClick();
        countries.findViewById(R.id.confirm).performClick();

        Intent next = AppRun.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Switching country changes the cached application to id "2", stores that application's
        // key and loads its menu categories.
        assertEquals("2", AppCache.getInstance().getApplication().getId());
        assertEquals("app-ae", AppCache.getInstance().prefs.getString("Application_Key", ""));
        assertTrue(AppDatabase.getInstance().menuCategoryDao().hasMenu("2"));
    }

    @Test
    public void anEmptyCountryListShowsNoCountries() throws Exception {
        AppCache.getInstance().setLanguageSelected();
        splash();
        // Deleting this stored JSON file after the splash leaves the country screen with no
        // country data to list.
        AppRun.app().deleteFile("com_foodbasics_hamburgini.json");
        CountriesActivity countries = start(CountriesActivity.class, new Intent());
        RecyclerView list = countries.findViewById(R.id.countries);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCartLinkOpensTheCart() throws Exception {
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        splash();
        // The router maps a cart link to the main screen, and the intent it builds makes the main
        // screen open the cart destination.
        start(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.storefront.example/shopping-cart")));
        Intent next = AppRun.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        assertEquals(R.id.nav_cart, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void aPromotionsLinkOpensItsCampaignsCouponScreen() throws Exception {
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        splash();
        start(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.storefront.example/promotions/camp-1")));
        MainActivity main = start(MainActivity.class, AppRun.nextStartedActivity());
        FragmentManager screens = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        // Waits until the coupon fragment is the nav host's primary fragment and has a view,
        // because its binding is read next.
        assertTrue(AppRun.waitFor(() -> screens.getPrimaryNavigationFragment() instanceof CyteRexFragment
                && screens.getPrimaryNavigationFragment().getView() != null));
        // The label shows the campaign's title from the stub data.
        assertEquals("Free Classic Burger", ((CyteRexFragment) screens.getPrimaryNavigationFragment()).binding.sessionProvider.getText().toString());
    }

    @Test
    public void aLinkThatNamesNothingGoesBackToTheSplash() throws Exception {
        // No splash runs first here; a link the router can't map sends it back to the splash with
        // the router extra set.
        start(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.storefront.example/nothing")));
        Intent next = AppRun.nextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("router", false));
    }

    @Test
    public void gatewayHandsOnToTheMainScreen() throws Exception {
        splash();
        start(GatewayActivity.class, new Intent());
        Intent next = AppRun.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
        // The default of true makes this assertion fail when forceLocation is absent, so it proves
        // the extra is present and false.
        assertFalse(next.getBooleanExtra("forceLocation", true));
    }
}
