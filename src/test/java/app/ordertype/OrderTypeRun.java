/*
 * Brings the app to a started state through SplashActivity, either signed in as customer 501 or
 * signed out. It also sets the device position and the backend's order-type clock, and builds
 * recording proxies that stand in for presenter views. A test creates one per run and calls
 * started before building any screen. It then calls deviceAt and backendTime as needed and closes
 * the helper afterwards, which closes the wrapped AppRun.
 */
package app.ordertype;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.splash.SplashActivity;

import java.lang.reflect.Proxy;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the order-type screens: the app started through the splash (signed in as the
 * seed customer when asked), the device placed somewhere, the stub backend's clock set, and views
 * that record what their presenter tells them.
 */
final class OrderTypeRun {
    /**
     * The wrapped app run; tests reach the backend store through run.server.
     */
    final AppRun run;

    OrderTypeRun() throws Exception {
        run = new AppRun();
    }

    /** Runs the splash (signed in as customer 501 when signedIn) until the menu is stored. */
    OrderTypeRun started(boolean signedIn) throws InterruptedException {
        if (signedIn) {
            // The token issued by the backend store is written to the generic preferences before
            // the splash runs; commit writes it synchronously so the splash already sees it.
            AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("token", run.server.store().issueToken("501")).commit();
        }
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash must have started its next activity. Waiting for menu 1 to be cached then
        // makes sure start-up loading has finished before any test screen opens.
        assertNotNull(AppRun.nextStartedActivity());
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        if (signedIn) {
            // As a sign-in leaves it: the token (stored above) and the customer.
            try (java.io.InputStream seed = getClass().getResourceAsStream("/stubserver/customers.json")) {
                String customers = new String(seed.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                AuthState.INSTANCE.setCustomer(AppHelper.createGson().fromJson(
                        new org.json.JSONArray(customers).getJSONObject(0).toString(), Customer.class));
            } catch (java.io.IOException | org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
        // Granted last, so every screen a test opens afterwards may read the device location.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return this;
    }

    /** Moves the device. */
    static void deviceAt(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Sets the location that the fused provider client reports to screens asking for the
        // device position.
        new FusedLocationProviderClient(AppRun.app()).setMockLocation(location);
    }

    /** Sets the backend's clock to the local time in the zone ("2026-12-13T08:00+03:00[Asia/Riyadh]"). */
    void backendTime(String zonedTime) {
        ZonedDateTime time = ZonedDateTime.parse(zonedTime);
        // The parsed instant and zone become a fixed clock for the backend's orderTypes, so open
        // or closed states depend only on the string passed in.
        run.server.store().orderTypes.clock = Clock.fixed(time.toInstant(), time.getZone());
    }

    /** A view of the type that records the calls its presenter makes: "name" then the arguments. */
    static <T> T recorder(Class<T> type, List<Object[]> calls) {
        // Every call on the proxy, Object methods such as toString included, is appended as one
        // array, with the method name at index 0 and the arguments after it. Boolean methods
        // answer false and all others null, so a view method returning another primitive type
        // would throw on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) {
                call.addAll(java.util.Arrays.asList(args));
            }
            calls.add(call.toArray());
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** The arguments of the last recorded call of that name, once it has come (or null). */
    static Object[] last(List<Object[]> calls, String name) throws InterruptedException {
        // The wait's outcome is ignored: if no call of that name comes in time, the scan finds
        // none and null is returned. The scan runs over a copy of the list.
        AppRun.waitFor(() -> calls.stream().anyMatch(c -> c[0].equals(name)));
        Object[] found = null;
        // found is overwritten on each match, so the last one wins; for two showTitle calls, the
        // second one's array is returned.
        for (Object[] call : new ArrayList<>(calls)) {
            if (call[0].equals(name)) {
                found = call;
            }
        }
        return found;
    }

    static Intent intent() {
        return new Intent(AppRun.app(), Object.class);
    }

    void close() {
        run.close();
    }
}
