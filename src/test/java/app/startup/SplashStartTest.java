package app.startup;

import android.content.Intent;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;

import com.ixravel.database.AppDatabase;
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

/**
 * The start: from the Application through the splash to the screen it hands on to, on what the
 * stub backend serves.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private AppRun run;

    @Before
    public void startBackend() throws Exception {
        run = new AppRun();
    }

    @After
    public void stopBackend() {
        run.close();
    }

    private static String handOn() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        assertNotNull("the splash hands on", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchLoadsTheApplicationAndAsksForTheLanguage() throws Exception {
        assertEquals("com.ixravel.language.LanguageActivity", handOn());

        AppCache cache = AppCache.getInstance();
        assertEquals("1", cache.getApplication().getId());
        assertEquals("10", cache.getConcept().getId());
        assertEquals("ar-SA", cache.getConcept().getSecondaryLanguage());
        assertEquals("#C8102E", cache.getColorMain());
        assertEquals("32", cache.prefs.getString("MidSliderId", ""));
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        assertFalse(cache.translate("an_error_occurred").equals("an_error_occurred"));
    }
}
