/*
 * Runs the app's start in Robolectric against the stub backend that AppRun brings up, with one
 * test for each screen the splash can hand on to. Each test gets its own AppRun, created before it
 * and closed after it. A test first shapes what the start will find, either in the store's JSON or
 * in shared preferences. handOn then drives the splash and returns the Intent of the next screen.
 * Most tests then check AppCache, AuthState or the store. The retry test instead fails the
 * /application request through an ApiClient interceptor.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;

import app.cache.AppCache;
import app.cache.AuthState;

import api.ApiClient;

import com.ixravel.database.AppDatabase;
import com.ixravel.splash.SplashActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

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

/**
 * The start: from the Application through the splash to the screen it hands on to, on what the
 * stub backend serves, for each way SplashPresenter can go.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    /**
     * A new run for each test, so edits one test makes to the store or preferences do not reach
     * the next.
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

    private static Intent handOn() throws InterruptedException {
        // setup() takes the splash through create, start and resume, so the start's requests are
        // issued here.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        assertNotNull("the splash hands on", next);
        // The menu is saved alongside the next screen; the test ends once it is stored.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        return next;
    }

    /** Makes the default application's concept offer its primary language only. */
    private void oneLanguageConcept() {
        // The store's JSON is edited before the splash runs, so the concept the backend serves
        // already carries the change.
        run.server.store().application("app-sa").getAsJsonObject("concept")
                .getAsJsonObject("attributes").addProperty("secondary-language", "");
    }

    private static void storeAuth(String key, String value) {
        // commit() writes synchronously, so the value is in the preferences before the splash
        // reads them.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    @Test
    public void firstLaunchLoadsTheApplicationAndAsksForTheLanguage() throws Exception {
        assertEquals("com.ixravel.language.LanguageActivity", handOn().getComponent().getClassName());

        AppCache cache = AppCache.getInstance();
        assertEquals("1", cache.getApplication().getId());
        assertEquals("10", cache.getConcept().getId());
        assertEquals("#C8102E", cache.getColorMain());
        assertEquals("32", cache.prefs.getString("MidSliderId", ""));
        // A translation that differs from its own key shows that the translations were loaded
        // along with the application.
        assertFalse(cache.translate("an_error_occurred").equals("an_error_occurred"));
    }

    @Test
    public void oneLanguageConceptWithATokenFetchesTheCustomerAndGoesToOnboarding() throws Exception {
        oneLanguageConcept();
        // The store issues the token for customer 501, so the backend answers the customer fetch
        // with that customer's record.
        storeAuth("token", run.server.store().issueToken("501"));

        Intent next = handOn();

        assertEquals("com.ixravel.onboarding.views.OnboardingActivity", next.getComponent().getClassName());
        assertTrue(AppCache.getInstance().isLanguageSet());
        assertEquals("sara@example.com", AuthState.INSTANCE.getCustomer().getAttributes().getEmail());
    }

    @Test
    public void oneLanguageConceptWithAPushTokenRegistersTheDevice() throws Exception {
        oneLanguageConcept();
        storeAuth("firebase", "push-token-1");

        handOn();

        String deviceId = AuthState.INSTANCE.getDeviceId();
        assertFalse(deviceId.isEmpty());
        // The store keys devices by device id, and the push token saved before the start must
        // appear on this device's record.
        assertEquals("push-token-1", run.server.store().devices.get(deviceId).get("push-token").getAsString());
        String customerId = AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE)
                .getString("customer_id", "");
        // The customer id kept on the phone must match the one the backend recorded for the
        // device.
        assertEquals(run.server.store().devices.get(deviceId).get("customer-id").getAsString(), customerId);
    }

    /** While the application cannot be had the splash asks for it again after a pause, not at once, and goes on once it comes. */
    @Test
    public void aFailedApplicationRequestIsAskedAgainAfterAPause() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        AtomicBoolean down = new AtomicBoolean(true);
        okhttp3.Interceptor application = chain -> {
            // Lets a request through once down is cleared, and at any time when its path does not
            // end in /application.
            if (!down.get() || !chain.request().url().encodedPath().endsWith("/application")) {
                return chain.proceed(chain.request());
            }
            asked.incrementAndGet();
            // The 503 is built in place, so the failed request never reaches the stub server and
            // each try is counted exactly once.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(503).message("Service Unavailable").body(okhttp3.ResponseBody.create(null, "")).build();
        };
        ApiClient.addInterceptor(application);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertTrue(AppRun.waitFor(() -> asked.get() > 0));
            // Half a second here runs the main looper's clock on by at most 1.25 s.
            long halfSecond = System.currentTimeMillis() + 500;
            AppRun.waitFor(() -> System.currentTimeMillis() > halfSecond);
            // Exactly one request during the pause shows that the splash waited instead of asking
            // again at once.
            assertEquals(1, asked.get());
            // Once the outage is lifted, the next retry reaches the backend and the splash can
            // hand on.
            down.set(false);
            assertNotNull(AppRun.nextStartedActivity());
        } finally {
            // The interceptor list is reached statically, so an interceptor left in it would go on
            // acting in later tests.
            ApiClient.interceptors.remove(application);
        }
    }

    @Test
    public void laterLaunchGoesToTheMainScreen() throws Exception {
        // A chosen language and a finished onboarding are what a later launch finds, and they send
        // the splash to the main screen.
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();

        Intent next = handOn();

        assertEquals("com.ixravel.main.MainActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
    }
}
