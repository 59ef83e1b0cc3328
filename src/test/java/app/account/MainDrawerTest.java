/*
 * Robolectric tests of the main screen's drawer and toolbar, which reach the main screen through
 * AccountTest's helpers. signIn stores a token issued for customer 501 and a minimal customer
 * JSON, so the app starts signed in, and signOut removes both for tests that start signed out. One
 * test switches the backend by changing the static AppHelper.baseUrl, which close resets before
 * stopping the server.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.chat.ChatService;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import app.AppHelper;
import app.cache.AppCache;
import app.startup.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's drawer and top bar through the first commit's listeners, signed in as the stub
 * backend's customer 501 (or signed out, where a test says): the drawer's entries and the logo's
 * hidden backend switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        run = new AppRun();
        // The stored customer holds only an id and a first name, and no password is stored.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("token", run.server.store().issueToken("501"))
                .putString("customer", "{\"id\": \"501\", \"attributes\": {\"first-name\": \"Sara\"}}").commit();
    }

    /** A test that starts signed out drops what signIn stored. */
    private static void signOut() {
        // commit() puts the removal on disk before the splash runs.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit().remove("token").remove("customer").commit();
    }

    @After
    public void close() {
        // AppHelper.baseUrl is static and outlives the test, so it is put back to BASE_URL for the
        // next test.
        AppHelper.baseUrl = AppHelper.BASE_URL;
        run.close();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MainActivity main = AccountTest.main();
        // When signed in, the drawer hides its sign-in entry.
        assertEquals(View.GONE, main.findViewById(R.id.drawer_sign_in).getVisibility());
        main.findViewById(R.id.drawer_account).performClick();
        assertEquals(AccountActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        // The concept's calories page, as the backend lists it, opens in the in-app browser.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.drawer_calories) != null));
        // The calories entry appears only after the backend's page list arrives, hence the wait
        // above; its click starts the browser with the page URL.
        main.findViewById(R.id.drawer_calories).performClick();
        Intent page = AppRun.nextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://cdn.storefront.example/pages/calories.html", page.getStringExtra("url"));
    }

    /** Signed out on this device, its order under way: the drawer's "Sign in" and back. */
    @Test
    public void signingInFromTheDrawerShowsTheSignedInDrawerBellAndChatOnReturn() throws Exception {
        signOut();
        // The latest order is set while signed out, so the start of the chat service can be
        // checked after sign-in.
        AppCache.getInstance().setLatestOrder("9001");
        ActivityController<MainActivity> screen = AccountTest.mainScreen();
        MainActivity main = screen.get();
        main.findViewById(R.id.drawer_sign_in).performClick();
        Intent next = AppRun.nextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is paused while sign-in runs and resumed afterwards, so the checks below
        // see it as it is on return.
        screen.pause();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        NavHostFragment host = (NavHostFragment) auth.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        // Takes the first SignInFragment among the children of the nav host's primary fragment;
        // get() throws if there is none.
        View page = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignInFragment).findFirst().get().requireView();
        ((EditText) page.findViewById(R.id.username)).setText("sara@example.com");
        ((EditText) page.findViewById(R.id.password)).setText("secret123");
        page.findViewById(R.id.sign_in).performClick();
        assertTrue(AppRun.waitFor(auth::isFinishing));

        screen.resume();
        assertEquals(View.GONE, main.findViewById(R.id.drawer_sign_in).getVisibility());
        // All four signed-in entries and the toolbar bell become visible on resume.
        for (int id : new int[]{R.id.drawer_account, R.id.drawer_loyalty, R.id.drawer_favorites, R.id.drawer_chat}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, main.binding.mainToolbar.notifLayout.getVisibility());
        // The resumed screen starts ChatService for the order set above, now that a customer is
        // signed in.
        assertEquals(ChatService.class.getName(), shadowOf(AppRun.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aSignedOutCustomerIsNotOfferedFavorites() throws Exception {
        signOut();
        MainActivity main = AccountTest.main();
        // When signed out, the sign-in entry shows and favorites stays hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_sign_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.drawer_favorites).getVisibility());
    }

    @Test
    public void anotherCountryChosenFromTheDrawerRestartsTheAppOnIt() throws Exception {
        MainActivity main = AccountTest.main();
        // The home page's popup, with its own result listener, is closed first.
        assertEquals(R.id.nav_dialog_popup, main.navController.getCurrentDestination().getId());
        main.navController.popBackStack();
        main.findViewById(R.id.drawer_country).performClick();
        // The country list shows two entries once loaded, and the second is chosen and confirmed.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.countries) != null
                && ((RecyclerView) main.findViewById(R.id.countries)).getChildCount() == 2));
        RecyclerView list = main.findViewById(R.id.countries);
        list.getChildAt(1).findViewById(R.id.mainContainer).performClick();
        main.findViewById(R.id.confirm).performClick();

        Intent next = AppRun.nextStartedActivity();
        // Confirming restarts the app through the splash with the concepts extra set, and the
        // stored Application_Key is now app-ae.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("concepts", false));
        assertEquals("app-ae", AppCache.getInstance().prefs.getString("Application_Key", ""));
    }

    @Test
    public void twoFingersHeldOnTheLogoSwitchTheBackendAfterThePassword() throws Exception {
        MainActivity main = AccountTest.main();
        View logo = main.binding.mainToolbar.topLogo;
        long now = SystemClock.uptimeMillis();
        // A second finger going down on the logo starts the hold; the listener times it from
        // lastTouchTime, which is moved back 4000 ms instead of waiting.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0));
        main.lastTouchTime -= 4000; // held for four seconds (the listener reads the wall clock)
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 4000, MotionEvent.ACTION_POINTER_UP, 0, 0, 0));
        // The hold opens a warning dialog with a password field.
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(warning.findViewById(R.id.edit_password));
        // A wrong password keeps the warning and opens nothing.
        ((EditText) warning.findViewById(R.id.edit_password)).setText("guess");
        warning.findViewById(R.id.btn_continue).performClick();
        // After a wrong password, no new dialog appears, and the warning is still the latest.
        assertSame(warning, ShadowDialog.getLatestDialog());
        ((EditText) warning.findViewById(R.id.edit_password)).setText("PLACEHOLDER_PASSWORD");
        // The right password opens the backend choice dialog.
        warning.findViewById(R.id.btn_continue).performClick();
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        // Production is in use: choosing it again changes nothing, staging restarts the app on it.
        choice.findViewById(R.id.btn_production).performClick();
        assertEquals(AppHelper.BASE_URL, AppHelper.getBaseUrl());
        // Choosing staging changes AppHelper's base URL, ApiClient follows it, and the app
        // restarts through the splash.
        choice.findViewById(R.id.btn_staging).performClick();
        assertTrue(AppHelper.getBaseUrl().contains("staging"));
        assertEquals(AppHelper.getBaseUrl(), ApiClient.baseUrl);
        assertEquals(SplashActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFinishedTransitionOpensTheHeldScreenWithoutAnAnimationOfItsOwn() throws Exception {
        MainActivity main = AccountTest.main();
        // onEnd of the transition callback starts the held intent. Both pending transition
        // resource ids stay 0, so no animation is set for the start.
        new app.listeners2.StartActivityCallback(main, new Intent(main, AccountActivity.class)).onEnd();
        assertEquals(AccountActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
        assertEquals(0, org.robolectric.Shadows.shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(0, org.robolectric.Shadows.shadowOf(main).getPendingTransitionExitAnimationResourceId());
    }
}
