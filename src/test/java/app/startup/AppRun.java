/*
 * Gives each Robolectric test a stub backend and the means to drive the app against it: the
 * constructor starts the server and publishes its host map in a system property, the static
 * helpers run the main looper in small steps while real background threads catch up, and close
 * tears everything down. A test must create it before the app's first request and close it after
 * every test, since the app keeps process-wide singletons that would otherwise carry into the next
 * test.
 */
package app.startup;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;

import com.ixravel.database.AppDatabase;

import fonts.AppFonts;

import java.time.Duration;

import org.koin.core.context.GlobalContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a stub backend the app is pointed at, and a way to run the main looper while the
 * app's background requests finish.
 */
public final class AppRun implements AutoCloseable {
    public final StubServer server;

    public AppRun() throws Exception {
        server = StubServer.start(0);
        // Set in the constructor, before any screen is built, so the property is already present
        // when the app first looks it up.
        System.setProperty("app.host.map", server.hostMap());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the app starts an activity (returned), or gives up after 20 s. */
    public static Intent nextStartedActivity() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            // getNextStartedActivity removes the Intent it returns, so each started activity is
            // reported once and a later call sees the next one.
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Looper time moves 50 ms per turn while real time moves 20 ms, so posted delays
            // elapse and network threads outside the looper get to finish.
            looper.idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return null;
    }

    /** The alert shown last that is still showing (or null): the main screen may show its ratings sheet after it. */
    public static androidx.appcompat.app.AlertDialog alert() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back and skips dismissed ones, so an older alert that was
        // closed is never returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog && shown.get(i).isShowing()) {
                return (androidx.appcompat.app.AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper and waits until the condition holds, or gives up after 20 s. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20_000;
        // The condition is checked before any idling, so one that already holds returns true at
        // once without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            looper.idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }

    /**
     * Stops the backend and drops the app's process-wide singletons, which BaseApplication keeps
     * when they are set: the next test's Application starts like a new process.
     */
    @Override
    public void close() {
        // This test's requests still in flight end, and their callbacks run, while its app state
        // still stands: none of them reaches the next test's screens.
        if (api.ApiClient.httpClient != null) {
            okhttp3.Dispatcher calls = api.ApiClient.httpClient.dispatcher();
            long deadline = System.currentTimeMillis() + 5_000;
            // Idling on each turn lets the finished calls' main-thread callbacks run; the 5 s cap
            // keeps a stuck call from holding up teardown.
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // One more idle runs callbacks posted by the last call to finish after the loop
            // stopped checking.
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        // Realtime channels still polling this test's server stop with it, so none of them polls
        // the next test's server (which may get the same port) on behalf of this test's screens.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("realtime-")) {
                thread.interrupt();
            }
        }
        if (AppDatabase.instance != null) {
            // The open database is closed before its reference is dropped, so its handle is not
            // left open once nothing refers to it.
            AppDatabase.instance.close();
        }
        AppDatabase.instance = null;
        AuthState.instance = null;
        AuthState.INSTANCE = null;
        AppCache.instance = null;
        LanguageManager.instance = null;
        AppFonts.instance = null;
        // Koin's global container is stopped last, so the next test's Application does not find
        // one already running when it starts Koin.
        GlobalContext.INSTANCE.stopKoin();
    }
}
