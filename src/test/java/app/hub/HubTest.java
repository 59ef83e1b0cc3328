/*
 * Drives the app's hub screens under Robolectric against a stub backend started by AppRun. Before
 * each test a customer is signed in: a token and a customer JSON go into the shared preferences,
 * language and onboarding are marked done, and the splash screen runs until menu 1 is cached.
 * Activities are launched directly through start(). Anything the server or background work changes
 * is awaited with AppRun.waitFor rather than assumed. When one screen starts another, the test
 * takes AppRun.nextStartedActivity and starts that intent by hand.
 */
package app.hub;

import android.content.Intent;
import android.view.View;

import app.bindings.MainHeaderBinding;
import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.order.views.OrderTrackActivity;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import order.tracking.StoreSelectionPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hub screens, for the stub backend's customer 501 signed in: a destination opened on its own
 * in NavigationActivity, order tracking, the concept picker and the feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * The stub server and app run for one test, created fresh in signIn and closed in close.
     */
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        run = new AppRun();
        // The token comes from the stub store for customer 501, so the app's requests carry an
        // identity the stub knows.
        String token = run.server.store().issueToken("501");
        // commit() writes synchronously, so the token and customer are stored before the splash
        // screen starts.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit().putString("token", token)
                .putString("customer", "{\"id\": \"501\", \"attributes\": {\"first-name\": \"Sara\", \"last-name\": \"Ahmed\","
                        + " \"email\": \"sara@example.com\", \"mobile\": \"0501234567\"}}").commit();
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Takes the activity the splash screen started off the queue, so it is not returned as the
        // next started activity inside a test.
        AppRun.nextStartedActivity();
        // Every test assumes the menu is already in the local database, so setup blocks until menu
        // 1 is cached.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
    }

    @After
    public void close() {
        run.close();
    }

    /**
     * Points the intent at the requested class, keeping any extras, and runs create, start and
     * resume through setup() before returning the live activity.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(AppRun.app(), type)).setup().get();
    }

    @Test
    public void aScreenOpenedOnItsOwnHasTheNavigationTopBar() throws Exception {
        // The menu on its own: back instead of the drawer's button, the bell with the unread count.
        NavigationActivity menu = start(NavigationActivity.class, new Intent().putExtra("navigation", R.id.nav_menu));
        // The application's popup opens over the menu first.
        androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(menu, R.id.fragment_container_view);
        // The popup is only popped when it is the current destination; otherwise the toolbar
        // checks below would run with the popup on top.
        if (nav.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            nav.popBackStack();
        }
        MainHeaderBinding bar = menu.binding.getMainToolbar();
        assertEquals(AppCache.getInstance().translate("menu"), bar.titleText.getText().toString());
        assertEquals(View.VISIBLE, bar.backButton.getVisibility());
        assertEquals(View.GONE, bar.menuButton.getVisibility());
        assertEquals(View.VISIBLE, bar.notifLayout.getVisibility());
        // The unread count arrives after the screen is up, so the test waits for the counter to
        // show; 4 is what the stub returns for this customer.
        assertTrue(AppRun.waitFor(() -> bar.notifCounterText.getVisibility() == View.VISIBLE));
        assertEquals("4", bar.notifCounterText.getText().toString());
        // Its footer (chat) and top entries (WhatsApp) stay hidden, as does the cart on the menu.
        assertEquals(View.GONE, bar.chatLayout.getVisibility());
        assertEquals(View.GONE, bar.whatsappLayout.getVisibility());
        assertEquals(View.GONE, bar.cartLayout.getVisibility());
        bar.backButton.performClick();
        // Back on a screen opened on its own finishes the activity.
        assertTrue(menu.isFinishing());

        // The cart on its own (the menu's cart button): neither the cart icon nor the bell.
        NavigationActivity cart = start(NavigationActivity.class, new Intent().putExtra("navigation", R.id.nav_cart).putExtra("isBranchPreselected", true));
        assertEquals(View.GONE, cart.binding.getMainToolbar().cartLayout.getVisibility());
        assertEquals(View.GONE, cart.binding.getMainToolbar().notifLayout.getVisibility());
        // currentNavigation keeps the destination id passed in the navigation extra.
        assertEquals(R.id.nav_cart, cart.currentNavigation);
    }

    @Test
    public void orderTrackingFollowsTheServersStatus() throws Exception {
        JsonObject attributes = JsonParser.parseString("{\"delivery-option\": \"deliver\", \"location-id\": 5, \"customer-lat\": 24.71, \"customer-lng\": 46.67, \"address\": \"Tahlia St 4\","
                + " \"payment-type\": \"cash\", \"location\": {\"id\": \"5\", \"attributes\": {\"name\": \"Olaya\", \"lat\": 24.695, \"lng\": 46.685}},"
                + " \"items\": [{\"item-id\": 1101, \"name\": \"Classic Beef Burger\", \"quantity\": 1, \"price\": 25.0, \"modifiers\": []}]}").getAsJsonObject();
        // Places the order straight in the stub store for customer 501 and keeps the id the store
        // assigns.
        String id = run.server.store().orders.place("501", "10", attributes).get("id").getAsString();
        OrderStatusActivity status = start(OrderStatusActivity.class, new Intent().putExtra("order_id", id));
        // The container turns visible once the order has loaded; a new order has only the
        // confirmed step ticked.
        assertTrue(AppRun.waitFor(() -> status.container.getVisibility() == View.VISIBLE));
        assertTrue(status.confirmed.isChecked());
        assertFalse(status.preparing.isChecked());
        StoreSelectionPresenter presenter = (StoreSelectionPresenter) status.presenter;
        // The status changes only after the presenter holds a subscription, and after a short
        // pause, so each change reaches a live subscription.
        assertTrue(AppRun.waitFor(() -> presenter.subscription != null));
        Thread.sleep(500);
        // Each advance moves the order one step on the server, which the screen shows as
        // preparing, then on the way, then delivered with rating.
        run.server.store().orders.advance(id);
        assertTrue(AppRun.waitFor(() -> status.preparing.isChecked()));
        run.server.store().orders.advance(id);
        assertTrue(AppRun.waitFor(() -> status.onTheWay.isChecked()));
        assertFalse(status.delivered.isChecked() || status.rating.isChecked());

        // Live tracking: the status history under the map.
        status.track.performClick();
        Intent next = AppRun.nextStartedActivity();
        assertEquals(id, next.getStringExtra("order_id"));
        OrderTrackActivity track = start(OrderTrackActivity.class, next);
        // The route from the store to the customer, and the driver (half way at the first report).
        assertTrue(AppRun.waitFor(() -> track.map.markers.size() == 3));
        // The positions are sorted as strings, so the check does not depend on the order in which
        // the markers were added.
        assertEquals("[24.695,46.685, 24.7025,46.6775, 24.71,46.67]", track.map.markers.stream()
                .map(m -> m.getPosition().latitude + "," + m.getPosition().longitude).sorted().collect(java.util.stream.Collectors.toList()).toString());
        assertEquals(5, track.statusAdapter.getItemCount());
        assertEquals(View.VISIBLE, track.orderStatusesRecyclerView.getVisibility());

        run.server.store().orders.advance(id);
        // The stub returns the last step, and the still-open status screen ticks rating together
        // with delivered.
        assertTrue(AppRun.waitFor(() -> status.rating.isChecked()));
        assertTrue(status.delivered.isChecked());
    }

    @Test
    public void theConceptPickerListsTheShippedConceptsAndSwitchesConcept() throws Exception {
        // Started on its own (no screen opens it): the concepts the app ships, the current one chosen.
        ConceptsActivity concepts = start(ConceptsActivity.class, new Intent());
        // The app ships two concepts, and save stays disabled until a concept is picked.
        assertEquals(2, concepts.stores.getAdapter().getItemCount());
        assertFalse(concepts.save.isEnabled());
        // The list is measured and laid out by hand at a phone size, so its rows exist and
        // getChildAt(1) returns the second one.
        concepts.stores.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        concepts.stores.layout(0, 0, 1080, 1920);
        concepts.stores.getChildAt(1).findViewById(R.id.container).performClick();
        assertTrue(concepts.save.isEnabled());
        concepts.save.performClick();
        Intent next = AppRun.nextStartedActivity();
        // Saving restarts from the splash screen with the concepts flag set, and AppCache now
        // returns the picked concept's key and label.
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("concepts", false));
        assertEquals("burgers-uae", AppCache.getInstance().getConceptKey());
        assertEquals("Burgers UAE", AppCache.getInstance().getConcept().getLabel());
    }

    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.drawer_feedback).performClick();
        // The drawer entry only records the FeedbackActivity intent, so the test starts that
        // intent itself.
        FeedbackActivity feedback = start(FeedbackActivity.class, AppRun.nextStartedActivity());
        // The signed-in customer's name, e-mail and phone are filled in.
        assertEquals("Sara Ahmed", feedback.binding.fullName.getText().toString());
        feedback.binding.submit.performClick();
        // Submitting with an empty comment shows the comment error and stores nothing.
        assertEquals(View.VISIBLE, feedback.binding.commentError.getVisibility());
        feedback.binding.comment.setText("The burger was great");
        feedback.binding.submit.performClick();
        // The stored entry is the JSON the form posted: the prefilled contact fields, the subject
        // Feedback, the comment and the application key.
        assertTrue(AppRun.waitFor(() -> !run.server.store().feedback.isEmpty()));
        assertEquals("{\"name\":\"Sara Ahmed\",\"email\":\"sara@example.com\",\"telephone\":\"0501234567\",\"subject\":\"Feedback\","
                + "\"body\":\"The burger was great\",\"application\":\"app-sa\"}", run.server.store().feedback.get(0).toString());
        // Its confirmation's OK closes the form.
        assertTrue(AppRun.waitFor(() -> AppRun.alert() != null));
        // The confirmation dialog appears after the server has stored the feedback, and its
        // positive button finishes the form.
        AppRun.alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(feedback::isFinishing));
    }
}
