/*
 * Robolectric tests of the meal subscription screens, run against the stub backend that AppRun
 * starts. Before each test the language and onboarding are marked as done, and a token issued by
 * the backend for customer 501 is stored. The splash screen then runs until menu 1 is cached, and
 * the signed-in customer is set, so every test acts as that customer. Helpers advance the paused
 * main looper, poll for list rows and tagged fragments, and draw frames while panels slide.
 * preMade walks from the subscriptions list to the first plan's pre-made screen, which the longest
 * test then fills in meal by meal.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonParser;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.splash.SplashActivity;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.premade.views.SetDialogFragment;
import com.ixravel.subscription.seemeal.SeeMealActivity;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;

import homedata.FilterOption;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meal subscriptions, from the main screen's subscriptions destination, for a signed-in customer
 * on the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    /**
     * Owns the stub backend for the current test and is closed after each one.
     */
    private AppRun run;
    /** The screen the splash hands on to: the main screen. */
    private Intent afterSplash;

    @Before
    public void signedInAfterTheSplash() throws Exception {
        run = new AppRun();
        AppCache.getInstance().setLanguageSelected();
        // commit writes synchronously, so the onboarding flag is stored before the splash screen
        // reads it.
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        // The token is issued by the stub backend for customer 501 and committed before the splash
        // runs.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit()
                .putString("token", run.server.store().issueToken("501")).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's next intent is kept so a test can retarget it to open the main screen.
        afterSplash = AppRun.nextStartedActivity();
        assertNotNull(afterSplash);
        // Waiting for menu 1 to be cached makes each test start after the splash's loading has
        // finished.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // Signed in as sign-in leaves it: the customer stored beside their token.
        AuthState.INSTANCE.setCustomer(AppHelper.createGson().fromJson(
                "{\"id\":\"501\",\"type\":\"customer\",\"attributes\":{\"first-name\":\"Sara\"}}", Customer.class));
    }

    @After
    public void stopBackend() {
        run.close();
    }

    private static void idle() {
        // Runs the main-thread work due within the next 400 ms of Robolectric's paused clock,
        // enough for dialogs and click callbacks to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Draws the screen frame by frame for a second, as a device would while the panel slides. */
    private static void slide(Activity activity) {
        // A tiny bitmap is enough, because the drawing only has to run, not look right.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each give about one second of frames, so frame-driven slide
        // animations can finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // Rows exist only after layout, so the holder for the position is polled until it appears.
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, String tag) throws InterruptedException {
        // Waits until the fragment is both added and has a view, so its view fields can be read
        // safely in the test.
        assertTrue(AppRun.waitFor(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null));
        return (T) manager.findFragmentByTag(tag);
    }

    private static PreMadeStep1Activity preMade() throws InterruptedException {
        // The navigation extra opens the main screen straight on the subscriptions destination.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(AppRun.app(), MainActivity.class)
                .putExtra("navigation", R.id.nav_subscriptions)).setup().get();
        // The subscriptions home is the first child fragment of the navigation host's child
        // fragment manager.
        SubscriptionHomeFragment home = (SubscriptionHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager().getFragments().get(0);
        assertTrue(AppRun.waitFor(() -> home.listSubs.getAdapter() != null));
        ((SubHomeViewHolder) row(home.listSubs, 0)).container.performClick();
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into a real pre-made screen.
        Intent next = AppRun.nextStartedActivity();
        assertEquals(PreMadeStep1Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PreMadeStep1Activity.class, next).setup().get();
    }

    @Test
    public void theMealPlansTabOpensThePlansAsATopScreen() throws Exception {
        // Reuses the splash's intent but aims it at the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, afterSplash.setClass(AppRun.app(), MainActivity.class)).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_subscriptions);
        assertEquals(R.id.nav_subscriptions, main.navController.getCurrentDestination().getId());
        // After the switch to subscriptions the drawer stays unlocked and the menu button stays
        // visible.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.VISIBLE, main.binding.mainToolbar.menuButton.getVisibility());
        FragmentManager screens = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        // The destination's fragment and its plans arrive asynchronously, so both are polled
        // together.
        assertTrue(AppRun.waitFor(() -> screens.getPrimaryNavigationFragment() instanceof SubscriptionHomeFragment
                && ((SubscriptionHomeFragment) screens.getPrimaryNavigationFragment()).listSubs.getAdapter() != null));
        assertEquals(2, ((SubscriptionHomeFragment) screens.getPrimaryNavigationFragment()).listSubs.getAdapter().getItemCount());
    }

    @Test
    public void homeListsTheOfferedPlansWithFiltersAndNutritionFacts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(AppRun.app(), MainActivity.class)
                .putExtra("navigation", R.id.nav_subscriptions)).setup().get();
        SubscriptionHomeFragment home = (SubscriptionHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager().getFragments().get(0);
        // Until the plans arrive (the clock may already have run past the 2 s delay) the blocker
        // and shimmer cover the list.
        assertTrue(home.listSubs.getAdapter() != null
                || home.blocker.getVisibility() == View.VISIBLE && home.shimmerFrameLayout.getVisibility() == View.VISIBLE);

        // Plans 1, 2 and 3 are asked for; the server offers 1, 2 and 4.
        assertTrue(AppRun.waitFor(() -> home.listSubs.getAdapter() != null));
        // Only the plans found in both sets, 1 and 2, are listed, which gives two rows.
        assertEquals(2, home.listSubs.getAdapter().getItemCount());
        assertEquals(View.GONE, home.blocker.getVisibility());
        assertEquals(View.GONE, home.shimmerFrameLayout.getVisibility());

        // The filter dialog needs an idle pass after the click before it is added.
        home.getView().findViewById(R.id.filter_button).performClick();
        idle();
        FilterOptionsDialogFragment filters = shown(home.getChildFragmentManager(), "FilterOptionsDialogFragment");
        // The dialog offers five filter options.
        assertEquals(5, filters.adapter.getItemCount());
        ((FilterOptionsAdapter.ViewHolderData) row(filters.filtersList, 1)).containerItem.performClick();
        // Clicking option 1 leaves it unselected, while option 0 stays selected.
        assertFalse(((FilterOption) filters.filterItems.get(1)).selected);
        assertTrue(((FilterOption) filters.filterItems.get(0)).selected);
        // Back closes it after its exit animation, and it leaves the fragment manager.
        filters.getDialog().onBackPressed();
        assertTrue(AppRun.waitFor(() -> home.getChildFragmentManager().findFragmentByTag("FilterOptionsDialogFragment") == null));

        ((SubHomeViewHolder) row(home.listSubs, 0)).averageCal.performClick();
        // Tapping the first plan's average calories opens its nutrition facts dialog.
        NutritionFactsDialogFragment facts = shown(home.getChildFragmentManager(), "NutritionFactsDialogFragment");
        assertEquals("62g", facts.carbsValue.getText().toString());
        // The facts come from plan 1's data on the stub backend: carbs shown with a g unit,
        // calories as a bare number.
        assertEquals("8310", facts.caloriesValue.getText().toString());
    }

    @Test
    public void preMadePlanSetsEachMealsDeliveryAndPickup() throws Exception {
        PreMadeStep1Activity plan = preMade();
        // Deliveries together: one option; apart: breakfast and lunch.
        assertEquals(1, plan.mealTimeAdapter.getItemCount());
        // Unchecking the switch splits deliveries apart, giving two meal times.
        plan.switchButton.setChecked(false);
        assertEquals(2, plan.mealTimeAdapter.getItemCount());
        MealTimeAdapter.ViewHolderData breakfast = (MealTimeAdapter.ViewHolderData) row(plan.mealPlanList, 0);
        assertEquals("Breakfast", breakfast.mealTime.getText().toString());

        // The customer's addresses come from the server; confirming with none picked stores nothing.
        breakfast.typeAddress.performClick();
        // The server holds two addresses for this customer.
        assertTrue(AppRun.waitFor(() -> plan.deliveryAddressAdapter.getItemCount() == 2));
        // Lets the address panel finish sliding in before confirm is pressed.
        slide(plan);
        plan.confirmButon.performClick();
        idle();
        // Confirming with no row picked leaves the breakfast address unset.
        assertFalse(plan.mealPlans.get(0).deliveryAddressSet);
        row(plan.deliveryAddressList, 0).itemView.performClick();
        plan.confirmButon.performClick();
        slide(plan);
        assertTrue(plan.mealPlans.get(0).deliveryAddressSet);
        assertEquals("Sara's Home", plan.mealPlans.get(0).deliveryAddress);
        // Once an address is picked, the set dialog is shown with the ADDRESS SET label.
        assertEquals("ADDRESS SET", ((SetDialogFragment) shown(plan.getSupportFragmentManager(), "SetDialogFragment")).properLabel.getText().toString());

        // An address added on the address screen (stored by the server) shows when it returns.
        plan.findViewById(R.id.add_address_from_delivery).performClick();
        // Adding an address starts the address screen for a result, with the fromSubs extra set.
        ShadowActivity.IntentForResult add = shadowOf(plan).getNextStartedActivityForResult();
        assertEquals("com.ixravel.order.views.AddressActivity", add.intent.getComponent().getClassName());
        assertTrue(add.intent.getBooleanExtra("fromSubs", false));
        // The new address is put on the backend before the result returns, so the reload that
        // follows finds three.
        run.server.store().addresses.get("501").add(JsonParser.parseString(
                "{\"id\":\"7003\",\"type\":\"addresses\",\"attributes\":{\"label\":\"Gym\",\"line1\":\"Tahlia Street\"}}"));
        shadowOf(plan).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppRun.waitFor(() -> plan.deliveryAddressAdapter.getItemCount() == 3));

        // A delivery time: the 10 AM slot can't be chosen, the 9 AM one can.
        breakfast.typeTime.performClick();
        // Nine time slots, the same count the schedule test gets.
        assertTrue(AppRun.waitFor(() -> plan.deliveryTimeAdapter.getItemCount() == 9));
        row(plan.deliveryTimeList, 1).itemView.findViewById(R.id.time_main).performClick();
        // Clicking the unavailable slot leaves nothing selected, so selectedPosition stays -1.
        assertEquals(-1, plan.deliveryTimeAdapter.selectedPosition);
        row(plan.deliveryTimeList, 0).itemView.findViewById(R.id.time_main).performClick();
        plan.confirmButon.performClick();
        idle();
        // Slot 0 is the one-hour range from 9 AM, and confirming stores its text as breakfast's
        // delivery time.
        assertEquals("9:00 AM - 9:59 AM", plan.mealPlans.get(0).deliveryTime);

        // Lunch is picked up: a pickup time, then a branch from the branch screen.
        MealTimeAdapter.ViewHolderData lunch = (MealTimeAdapter.ViewHolderData) row(plan.mealPlanList, 1);
        lunch.pickupLabel.performClick();
        assertTrue(plan.mealPlans.get(1).pickup);
        // Switching lunch to pickup rebinds its row, so the holder is fetched again before the
        // next click.
        lunch = (MealTimeAdapter.ViewHolderData) row(plan.mealPlanList, 1);
        lunch.typeTime.performClick();
        idle();
        assertEquals(View.VISIBLE, plan.pickupTimeLayout.getVisibility());
        plan.confirmButon.performClick();
        idle();
        assertTrue(plan.mealPlans.get(1).pickupTimeSet);
        // Only the format is checked, because the picked time depends on the clock.
        assertTrue(plan.mealPlans.get(1).pickupTime.matches("\\d\\d:\\d\\d [AP]M"));
        lunch.typeAddress.performClick();
        ShadowActivity.IntentForResult branch = shadowOf(plan).getNextStartedActivityForResult();
        // The branch screen is started with request code 103, and its result carries the branch id
        // and name.
        assertEquals(103, branch.requestCode);
        shadowOf(plan).receiveResult(branch.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedId", "5").putExtra("branchName", "Olaya"));
        assertEquals("Olaya", plan.mealPlans.get(1).pickupBranch);
    }

    @Test
    public void seeMealShowsItsLayout() {
        SeeMealActivity meal = Robolectric.buildActivity(SeeMealActivity.class).setup().get();
        // Only checks that the screen's layout inflates.
        assertNotNull(meal.findViewById(R.id.see_meal_title));
    }
}
