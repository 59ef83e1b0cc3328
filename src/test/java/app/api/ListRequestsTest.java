/*
 * Runs three list requests that no screen makes against the stub backend: an order's store, the
 * allergen list and the items that carry one allergen. Each request goes through data(), which
 * hands in a callback, waits for its answer and returns the answer's data as an array. The app
 * must first start signed in with its menu cached, so the test stores a token and runs the splash
 * screen before any request. A static request-manager instance is cleared at the end so no later
 * test reuses it.
 */
package app.api;

import app.startup.AppRun;

import api.ApiCallback;

import com.ixravel.database.AppDatabase;
import com.ixravel.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The list requests no screen makes, against the stub backend: an order's place, the allergens, the items that hold one. */
@RunWith(RobolectricTestRunner.class)
public class ListRequestsTest {
    /**
     * Runs one request and blocks until either callback fires; success and error both fill the
     * same holder, so an error ends the wait too. Whichever arrived must be a JSONObject with a
     * data key, or the cast or lookup throws. A single object under data comes back as a
     * one-element array, so callers can always index element 0.
     */
    private static JSONArray data(java.util.function.Consumer<ApiCallback> request) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                answer.set(result);
            }

            @Override
            public void onError(Object error) {
                answer.set(error);
            }
        });
        // waitFor returns false if the answer never came, which fails the test here rather than
        // throwing on a null answer below.
        assertTrue(AppRun.waitFor(() -> answer.get() != null));
        Object data = ((JSONObject) answer.get()).get("data");
        return data instanceof JSONArray ? (JSONArray) data : new JSONArray().put(data);
    }

    @Test
    public void placeAllergensAndTheirItems() throws Exception {
        try (AppRun run = new AppRun()) {
            // The token is stored before the splash screen runs, so the app starts signed in as
            // customer 501.
            AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit()
                    .putString("token", run.server.store().issueToken("501")).commit();
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Takes the intent the splash screen started so it doesn't linger in the queue; the
            // test only needs the splash screen's startup work.
            AppRun.nextStartedActivity();
            // Requests are made only once menu 1 is cached, so they run after the app's own
            // startup calls.
            assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));

            // Order 9001 resolves to store 5, its first data element.
            JSONArray place = data(cb -> new OrderApi().fetchPlace("9001", cb));
            assertEquals("5", place.getJSONObject(0).getString("id"));

            JSONArray allergens = data(cb -> RequestManager.withListService().fetchList(cb));
            assertEquals("Gluten", allergens.getJSONObject(0).getJSONObject("attributes").getJSONObject("name").getString("en"));

            JSONArray items = data(cb -> RequestManager.allergenInstance().fetchByAllergen("1202", cb));
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                ids.add(items.getJSONObject(i).getString("id"));
            }
            // The order matters: the ids are compared as a list, in the order the server sent
            // them.
            assertEquals(List.of("1101", "1102", "1103", "1104", "1109", "1115"), ids);
        } finally {
            // In finally, so the static instance is cleared even when an assertion failed.
            RequestManager.sharedInstance = null;
        }
    }
}
