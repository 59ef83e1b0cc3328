/*
 * Runs the account, loyalty, notification, coupon, chat and content screens end to end against a
 * stub backend that AppRun starts. Each test begins in signIn, which issues a token for customer
 * "501", fetches that customer with it and stores both where the app's sign-in keeps them, so the
 * splash starts signed in. mainScreen, main and start build each next activity from the intent the
 * previous one started, taken from AppRun.nextStartedActivity. AppRun.waitFor polls conditions
 * because answers arrive asynchronously. The api helper reads the backend's state directly to
 * confirm what a screen sent.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account.profile.AccountPresenterImpl;

import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.ChangePasswordActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.loyalty.EarnablePointsDialog;
import com.ixravel.loyalty.LearnPointsDialog;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.loyalty.LoyaltyPointsHistory;
import com.ixravel.main.MainActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.digitalcoupons.views.CyteRexFragment;
import com.ixravel.digitalcoupons.views.DigitalCouponsFragment;
import com.ixravel.chat.ChatActivity;
import com.ixravel.chat.ChatDialogFragment;
import com.ixravel.chat.ChatService;
import com.ixravel.browser.BrowserActivity;
import com.google.firebase.messaging.RemoteMessage;
import android.app.NotificationManager;
import android.os.Bundle;
import static org.robolectric.Shadows.shadowOf;
import com.ixravel.notification.views.NotificationFragment;
import com.ixravel.notification.views.NotificationsFragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The account screens, from the main screen's drawer (My account), signed in as the stub backend's seed
 * customer: the profile, the password and the saved cards.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new run, with its own server store, for each test; stopBackend closes it.
     */
    private AppRun run;
    private String token;

    @Before
    public void signIn() throws Exception {
        run = new AppRun();
        // The same token serves both the app's stored sign-in and the api helper's requests.
        token = run.server.store().issueToken("501");
        // The customer as the backend answers for the token, stored as the sign-in stores it.
        okhttp3.Response me = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(run.server.url() + "/customers/me").header("Authorization", "Bearer " + token).build()).execute();
        // Keeps only the "data" object of the answer, the customer as the app stores it.
        String customer = new org.json.JSONObject(me.body().string()).getJSONObject("data").toString();
        // Written with commit rather than apply, so the values are on disk before any activity
        // reads them.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("customer", customer).putString("password", "secret123").commit();
    }

    @After
    public void stopBackend() {
        run.close();
    }

    /** The splash with the stored token (it fetches the customer), then the main screen. */
    static MainActivity main() throws InterruptedException {
        return mainScreen().get();
    }

    /** As main(), the screen's controller: a test leaves it for another activity and comes back. */
    static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen() throws InterruptedException {
        // Marks the language as chosen and onboarding as seen before the splash starts.
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        // The main screen is built only after menu "1" has been cached.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // setClass retargets the splash's next intent to MainActivity and keeps its extras.
        return Robolectric.buildActivity(MainActivity.class, next.setClass(AppRun.app(), MainActivity.class)).setup();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass makes the intent's component the type being built; setup takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(AppRun.app(), type)).setup().get();
    }

    /** The drawer's My account starts the account screen, which shows the customer and their cards. */
    private AccountActivity account() throws InterruptedException {
        main().findViewById(R.id.drawer_account).performClick();
        Intent next = AppRun.nextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        AccountActivity account = start(AccountActivity.class, next);
        // The seed customer has two saved cards; waiting for them means the account screen's
        // requests have answered.
        assertTrue(AppRun.waitFor(() -> account.rvSavedCards.getAdapter().getItemCount() == 2));
        return account;
    }


    @Test
    public void profileEditsAreSavedByTheServerAndAnEmptyNameIsRefused() throws Exception {
        AccountActivity account = account();
        assertEquals("Sara Ahmed", account.fullName.getText().toString());
        account.action.performClick();
        EditProfileActivity profile = start(EditProfileActivity.class, AppRun.nextStartedActivity());
        assertEquals("Sara", profile.firstName.getText().toString());

        // An empty first name must show its error and send nothing.
        profile.firstName.setText("");
        profile.update.performClick();
        assertEquals(View.VISIBLE, profile.firstNameError.getVisibility());

        // A new password whose confirmation differs is refused; the server keeps the old one.
        profile.firstName.setText("Sarah");
        profile.newPassword.setText("newsecret1");
        profile.confirmPassword.setText("newsecret2");
        profile.update.performClick();
        // A mismatch keeps the screen open, and the server still accepts the old password.
        assertEquals(View.VISIBLE, profile.confirmPasswordError.getVisibility());
        assertFalse(profile.isFinishing());
        assertTrue(run.server.store().checkPassword("501", "secret123"));
        profile.newPassword.setText("");
        profile.confirmPassword.setText("");

        profile.phoneNumber.setText("0509998877");
        // Typed as month/day/two-digit year; the saved value below is "1991-03-15", in yyyy-MM-dd
        // form.
        profile.dateOfBirth.setText("03/15/91");
        profile.update.performClick();
        assertTrue(AppRun.waitFor(profile::isFinishing));
        assertEquals("Sarah", AuthState.INSTANCE.getCustomer().getAttributes().getFirstName());
        assertEquals("0509998877", AuthState.INSTANCE.getCustomer().getAttributes().getMobile());
        assertEquals("1991-03-15", AuthState.INSTANCE.getCustomer().getAttributes().getBirthDate());

        // Saved with a password, the birth date goes with it too.
        account.action.performClick();
        EditProfileActivity withPassword = start(EditProfileActivity.class, AppRun.nextStartedActivity());
        // With a password filled in, the date "04/20/92" must still be saved, as "1992-04-20".
        withPassword.dateOfBirth.setText("04/20/92");
        withPassword.newPassword.setText("secret123");
        withPassword.confirmPassword.setText("secret123");
        withPassword.update.performClick();
        assertTrue(AppRun.waitFor(withPassword::isFinishing));
        assertEquals("1992-04-20", AuthState.INSTANCE.getCustomer().getAttributes().getBirthDate());
    }

    /** The profile lists the addresses the account screen hands it at once; deleting the work one leaves the home one. */
    @Test
    public void theProfileListsTheAddressesAndDeletesTheOneTapped() throws Exception {
        AccountActivity account = account();
        // The account screen passes its addresses on to the profile in the "locations" extra, so
        // they must be loaded first.
        assertTrue(AppRun.waitFor(() -> account.presenter.getAddressCount() == 2));
        account.action.performClick();
        Intent edit = AppRun.nextStartedActivity();
        org.robolectric.android.controller.ActivityController<EditProfileActivity> screen =
                Robolectric.buildActivity(EditProfileActivity.class, edit.setClass(AppRun.app(), EditProfileActivity.class)).create();
        EditProfileActivity profile = screen.get();
        // The addresses handed over are listed as they come, before the profile's own request answers.
        profile.presenter.loadAddresses(edit.getStringExtra("locations"));
        assertEquals(2, profile.rvAddresses.getAdapter().getItemCount());
        screen.start().resume().visible();

        AccountPresenterImpl presenter = (AccountPresenterImpl) profile.presenter;
        // Waits until one work address is known and both rows are laid out; row 1 is the work one.
        assertTrue(AppRun.waitFor(() -> presenter.workAddresses.size() == 1 && profile.rvAddresses.getChildCount() == 2));
        assertEquals("Work", ((TextView) profile.rvAddresses.getChildAt(1).findViewById(R.id.address_type)).getText().toString());
        profile.rvAddresses.getChildAt(1).findViewById(R.id.address_delete).performClick();
        // Confirms the delete in the alert that the delete button opens.
        AppRun.alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> presenter.getAddressCount() == 1));
        assertEquals("Home", presenter.addresses.get(0).getAttributes().getLabel());
        // The server's store, not only the screen, is left with one address for "501".
        assertEquals(1, run.server.store().addresses.get("501").size());
    }

    @Test
    public void signingOutClearsTheTokenAndTheCustomer() throws Exception {
        AccountActivity account = account();
        account.logOut.performClick();
        assertTrue(account.isFinishing());
        // The token becomes an empty string, not null.
        assertEquals("", AuthState.INSTANCE.getToken());
        assertEquals(null, AuthState.INSTANCE.getCustomer());
        assertFalse(AuthState.INSTANCE.isLoggedIn());
    }

    @Test
    public void passwordChangeChecksTheCurrentOne() throws Exception {
        AccountActivity account = account();
        account.changePassword.performClick();
        ChangePasswordActivity change = start(ChangePasswordActivity.class, AppRun.nextStartedActivity());

        change.currentPassword.setText("wrong-one");
        change.newPassword.setText("newsecret1");
        change.confirmNewPassword.setText("newsecret1");
        change.confirm.performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.alert() != null));
        // The server refuses the wrong current password, and its message is shown as it stands.
        assertEquals("The current password is incorrect",
                ((TextView) AppRun.alert().findViewById(android.R.id.message)).getText().toString());

        // The new-password fields keep "newsecret1"; only the current password is corrected.
        change.currentPassword.setText("secret123");
        change.confirm.performClick();
        assertTrue(AppRun.waitFor(change::isFinishing));
        // The server keeps the new one: it is now the current password.
        ChangePasswordActivity again = start(ChangePasswordActivity.class, new Intent());
        again.currentPassword.setText("newsecret1");
        again.newPassword.setText("newsecret2");
        again.confirmNewPassword.setText("newsecret2");
        again.confirm.performClick();
        assertTrue(AppRun.waitFor(again::isFinishing));
    }

    @Test
    public void signingInWithEmailAndPasswordOffersThePasswordChange() throws Exception {
        // Without the stored sign-in, the drawer offers Sign in instead of the account.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit()
                .remove("token").remove("customer").remove("password").commit();
        org.robolectric.android.controller.ActivityController<MainActivity> screen = mainScreen();
        screen.get().findViewById(R.id.drawer_sign_in).performClick();
        Intent next = AppRun.nextStartedActivity();
        // The main screen is paused while the sign-in screen is in front and resumed once that
        // screen finishes, as it would be on a device.
        screen.pause();
        com.ixravel.auth.views.AuthActivity auth = start(com.ixravel.auth.views.AuthActivity.class, next);
        // The sign-in form sits two fragment managers down: the nav host's primary fragment holds
        // the pages.
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                auth.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        for (androidx.fragment.app.Fragment page : host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof com.ixravel.auth.views.SignInFragment) {
                ((TextView) page.requireView().findViewById(R.id.username)).setText("sara@example.com");
                ((TextView) page.requireView().findViewById(R.id.password)).setText("secret123");
                page.requireView().findViewById(R.id.sign_in).performClick();
            }
        }
        assertTrue(AppRun.waitFor(auth::isFinishing));
        screen.resume();
        screen.get().findViewById(R.id.drawer_account).performClick();
        AccountActivity account = start(AccountActivity.class, AppRun.nextStartedActivity());
        // After an email and password sign-in, the account screen offers the password change.
        assertEquals(View.VISIBLE, account.changePassword.getVisibility());
    }

    @Test
    public void savedCardsAreListedAndOneIsDeleted() throws Exception {
        AccountActivity account = account();
        account.action.performClick();
        EditProfileActivity profile = start(EditProfileActivity.class, AppRun.nextStartedActivity());
        RecyclerView cards = profile.rvSavedCards;
        assertEquals(2, cards.getAdapter().getItemCount());

        // Deletes the first card; the card ending "5454" is the one left.
        cards.getChildAt(0).findViewById(R.id.card_delete).performClick();
        AppRun.waitFor(() -> profile.deleteCardDialog.getView() != null);
        profile.deleteCardDialog.getView().findViewById(R.id.delete).performClick();

        assertTrue(AppRun.waitFor(() -> cards.getAdapter().getItemCount() == 1));
        assertEquals("5454", AppCache.getInstance().getCustomerCards().get(0).getAttributes().getLast4Digits());
        // A new account screen lists one card, so the delete reached the server.
        AccountActivity fresh = start(AccountActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> fresh.rvSavedCards.getAdapter().getItemCount() == 1));
    }

    @Test
    public void loyaltyShowsBalanceTierAndProgressAndItsHistoryPageByPageInEitherOrder() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.drawer_loyalty).performClick();
        LoyaltyActivity loyalty = start(LoyaltyActivity.class, AppRun.nextStartedActivity());
        // 680 points collected (Silver from 500), 150 redeemed: 530 left, worth 26.5; Gold from 1500.
        assertTrue(AppRun.waitFor(() -> loyalty.tvPoints.getText().toString().equals("530")));
        assertEquals("Silver", loyalty.tier.getText().toString());
        // 530 points shown as 26.50 means 20 points to each unit of value.
        assertEquals("26.50", loyalty.tvSarValue.getText().toString());
        // The bar measures points collected (680), not the balance, against the Gold threshold of
        // 1500; 1500 - 680 = 820 is the label's number.
        assertEquals(680, loyalty.progress.getProgress());
        assertEquals(1500, loyalty.progress.getMax());
        assertEquals("820 points till you reach Gold Tier", loyalty.progressLabel.getText().toString());

        loyalty.btnLearnMore.performClick();
        // The dialog is looked up by the tag it is shown with, the class's toString.
        String tag = LearnPointsDialog.class.toString();
        assertTrue(AppRun.waitFor(() -> loyalty.getSupportFragmentManager().findFragmentByTag(tag) != null));
        LearnPointsDialog learn = (LearnPointsDialog) loyalty.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(learn.description.getText().toString().contains("3 points"));

        loyalty.btnHistory.performClick();
        LoyaltyPointsHistory history = start(LoyaltyPointsHistory.class, AppRun.nextStartedActivity());
        // The first history page has 10 entries; scrolling to the tenth loads the next page, which
        // brings the total to 12.
        assertTrue(AppRun.waitFor(() -> history.presenter.getHistoryCount() == 10));
        history.list.scrollToPosition(9);
        assertTrue(AppRun.waitFor(() -> history.presenter.getHistoryCount() == 12));
        assertEquals("JANUARY 05, 2026", row(history, 0));
        history.sort.performClick();
        // Changing the order reloads from the first page, with the newest date now first.
        assertTrue(AppRun.waitFor(() -> history.presenter.getHistoryCount() == 10 && row(history, 0).equals("MAY 16, 2026")));
    }

    /**
     * Forces a measure and a 480 by 800 layout, so the scrolled-to holder exists; gives an empty
     * string if it still does not.
     */
    private static String row(LoyaltyPointsHistory history, int position) {
        history.list.scrollToPosition(position);
        history.list.measure(0, 0);
        history.list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = history.list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tvDate)).getText().toString();
    }

    @Test
    public void earnablePointsDialogTellsThePointsAndCloses() throws Exception {
        MainActivity main = main();
        // The dialog's number comes from this preference, so 42 must appear in its text.
        AppCache.getInstance().prefs.edit().putInt("LoyaltyPointsEarnable_", 42).commit();
        EarnablePointsDialog dialog = new EarnablePointsDialog();
        dialog.show(main.getSupportFragmentManager(), "earnable");
        AppRun.waitFor(() -> dialog.tvPoints != null);
        assertEquals("You will earn 42 points once your order is completed.", dialog.tvPoints.getText().toString());
        dialog.close.performClick();
        assertTrue(AppRun.waitFor(() -> !dialog.isAdded()));
    }

    /** A request to the stub backend as the signed-in customer; its JSON answer. */
    private JSONObject api(String method, String path) throws Exception {
        // Requests carry the customer's bearer token and the "Solo-App" header that identifies the
        // application.
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(run.server.url() + path)
                .header("Authorization", "Bearer " + token).header("Solo-App", "app-sa");
        if (!method.equals("GET")) {
            // Other methods are sent without a body.
            request.method(method, null);
        }
        return new JSONObject(new okhttp3.OkHttpClient().newCall(request.build()).execute().body().string());
    }

    /** A finger's tap on a view inside a list (through the list's touch handling). */
    static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static NotificationsFragment notifications(MainActivity main) throws InterruptedException {
        main.binding.mainToolbar.notifLayout.performClick();
        // The bell in the toolbar opens the notification list; four seeded notifications are
        // expected.
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() == R.id.nav_notifications));
        NotificationsFragment list = shown(main, NotificationsFragment.class);
        assertTrue(AppRun.waitFor(() -> list.binding.rvNotif.getChildCount() == 4));
        return list;
    }

    @Test
    public void aNotificationIsOpenedMarkedReadAndDeleted() throws Exception {
        MainActivity main = main();
        NotificationsFragment list = notifications(main);
        // Newest first: the welcome notification (no deep link) is the last one.
        RecyclerView rows = list.binding.rvNotif;
        // Scrolls until the last row is fully inside the list, so a tap lands on it.
        rows.scrollToPosition(3);
        assertTrue(AppRun.waitFor(() -> rows.findViewHolderForAdapterPosition(3) != null
                && rows.findViewHolderForAdapterPosition(3).itemView.getBottom() <= rows.getHeight()));
        // Reaching the last row asks for its page again, and that answer sets the top bar's action
        // (Clear all): it lands before the row is opened, not over the opened one's Delete.
        assertTrue(AppRun.waitFor(() -> api.ApiClient.httpClient.dispatcher().runningCallsCount() == 0));
        // The list may still be rebinding its rows when the finger lands: tap again after a second.
        long[] tapped = {0};
        assertTrue(AppRun.waitFor(() -> {
            if (main.navController.getCurrentDestination().getId() == R.id.nav_notification) {
                return true;
            }
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(3);
            if (row != null && System.currentTimeMillis() - tapped[0] > 1000) {
                tapped[0] = System.currentTimeMillis();
                tap(rows, row.itemView.findViewById(R.id.container));
            }
            return false;
        }));
        NotificationFragment one = shown(main, NotificationFragment.class);
        assertTrue(AppRun.waitFor(() -> one.binding.title.getText().toString().equals("Welcome!")));
        // Opening the notification marked it read on the server.
        assertFalse(api("GET", "/notifications/n-1").getJSONObject("data").getJSONObject("attributes").isNull("read-at"));

        // On the detail screen the toolbar action deletes it, leaving three.
        main.binding.mainToolbar.customAction.performClick();
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() == R.id.nav_notifications));
        assertEquals(3, api("GET", "/notifications").getJSONArray("data").length());
    }

    @Test
    public void aDeepLinkIsFollowedAndAllAreCleared() throws Exception {
        MainActivity main = main();
        NotificationsFragment list = notifications(main);
        // The third one links to the burgers category; following it deletes it.
        tap(list.binding.rvNotif, list.binding.rvNotif.getChildAt(2).findViewById(R.id.container));
        assertEquals(R.id.nav_menu, main.navController.getCurrentDestination().getId());
        // The deep link's category reaches the menu as the "menu_category_id" argument.
        assertEquals("10", main.navController.getBackStackEntry(R.id.nav_menu).getArguments().getString("menu_category_id"));
        // The delete is sent asynchronously, so the server is polled; a failed request only counts
        // as not yet.
        assertTrue(AppRun.waitFor(() -> {
            try {
                return api("GET", "/notifications").getJSONArray("data").length() == 3;
            } catch (Exception e) {
                return false;
            }
        }));

        // The coupon one opens its digital coupon.
        NotificationsFragment back = notifications3(main);
        tap(back.binding.rvNotif, back.binding.rvNotif.getChildAt(1).findViewById(R.id.container));
        CyteRexFragment coupon = shown(main, CyteRexFragment.class);
        assertEquals("Free Classic Burger", coupon.binding.sessionProvider.getText().toString());

        main.getOnBackPressedDispatcher().onBackPressed();
        NotificationsFragment again = shown(main, NotificationsFragment.class);
        // Two rows remain, so opening the coupon notification removed it too; the toolbar action
        // then asks to clear them all.
        assertTrue(AppRun.waitFor(() -> again.binding.rvNotif.getChildCount() == 2));
        main.binding.mainToolbar.customAction.performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        // The empty view shows once the list is cleared, and the server then has none.
        assertTrue(AppRun.waitFor(() -> again.binding.layoutEmpty.getVisibility() == View.VISIBLE));
        assertEquals(0, api("GET", "/notifications").getJSONArray("data").length());
    }

    private static NotificationsFragment notifications3(MainActivity main) throws InterruptedException {
        main.getOnBackPressedDispatcher().onBackPressed();
        NotificationsFragment list = shown(main, NotificationsFragment.class);
        assertTrue(AppRun.waitFor(() -> list.binding.rvNotif.getChildCount() == 3));
        return list;
    }

    /** The main screen's current destination's fragment, once it is of the type. */
    static <T> T shown(MainActivity main, Class<T> type) throws InterruptedException {
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        assertTrue(AppRun.waitFor(() -> type.isInstance(fragments.getPrimaryNavigationFragment())
                && fragments.getPrimaryNavigationFragment().getView() != null));
        return type.cast(fragments.getPrimaryNavigationFragment());
    }

    @Test
    public void aPushMessageShowsAsANotificationThatOpensTheAppWhereItSays() throws Exception {
        main();
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        // A new push token is registered as a device bound to customer "501".
        service.onNewToken("push-token-7");
        assertTrue(AppRun.waitFor(() -> run.server.store().devices.values().stream()
                .anyMatch(d -> d.get("push-token").getAsString().equals("push-token-7") && d.get("customer-id").getAsString().equals("501"))));

        // The extras mimic a Firebase message: the title and body under the gcm.notification keys,
        // plus a deep link.
        Bundle extras = new Bundle();
        extras.putString("gcm.notification.title", "Fresh burgers");
        extras.putString("gcm.notification.body", "Try the new ones today");
        extras.putString("deep-link", "app/categories-10");
        extras.putString("google.message_id", "m-9");
        service.onMessageReceived(new RemoteMessage(extras));

        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Fresh burgers", shadowOf(shown).getContentTitle().toString());
        // Tapping the notification opens the splash screen, not the linked screen directly.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // The app opens on the category the message links to.
        MainActivity main = start(MainActivity.class, new Intent());
        // The application's popup opens over the menu first.
        if (main.navController.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            main.navController.popBackStack();
        }
        // The main screen ends up on the menu, as the message's link asks.
        assertEquals(R.id.nav_menu, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void aDigitalCouponIsRedeemedIntoTheCartAndAnIneligibleOneIsRefused() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.drawer_digital_coupons).performClick();
        DigitalCouponsFragment coupons = shown(main, DigitalCouponsFragment.class);
        RecyclerView grid = (RecyclerView) coupons.binding.recyclerView;
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 2));
        // The second coupon is not for this customer: its detail screen's button is refused.
        grid.getChildAt(1).findViewById(R.id.card).performClick();
        CyteRexFragment coupon = shown(main, CyteRexFragment.class);
        assertEquals("Half-price Strips", coupon.binding.sessionProvider.getText().toString());
        coupon.binding.entryProvider.performClick();
        // The server refuses the claim, and its message is shown in an alert.
        assertTrue(AppRun.waitFor(() -> AppRun.alert() != null));
        assertEquals("You are not eligible to claim the promotion.",
                ((TextView) AppRun.alert().findViewById(android.R.id.message)).getText().toString());
        AppRun.alert().dismiss();

        main.getOnBackPressedDispatcher().onBackPressed();
        DigitalCouponsFragment again = shown(main, DigitalCouponsFragment.class);
        RecyclerView list = (RecyclerView) again.binding.recyclerView;
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2));
        // The first coupon's avail button leads to the cart, with the campaign and its promotion
        // item set in the cache.
        list.getChildAt(0).findViewById(R.id.avail).performClick();
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() == R.id.nav_cart));
        assertEquals("camp-1", AppCache.getInstance().getCampaign().getId());
        assertEquals("1101", AppCache.getInstance().getCampaignPromotionMenuItem().getId());
    }

    @Test
    public void supportChatSendsAndReceivesMessages() throws Exception {
        // With a latest order set, the main screen starts ChatService to follow that order's chat.
        AppCache.getInstance().setLatestOrder("9001");
        main();
        // The main screen follows the active order's chat: the driver's message shows as a notification.
        Intent follow = shadowOf(AppRun.app()).getNextStartedService();
        assertEquals(ChatService.class.getName(), follow.getComponent().getClassName());
        // Robolectric only records started services, so this one is created and given a start
        // command by hand.
        Robolectric.buildService(ChatService.class, follow).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertTrue(AppRun.waitFor(() -> shadowOf(manager).size() == 1));
        assertEquals("Hi, I picked up your order and I am on my way.",
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());

        ChatActivity chat = start(ChatActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> chat.messageAdapter.getItemCount() == 1));
        // The driver's number comes with the chat.
        assertEquals("0559876543", chat.driverNumber);

        chat.content.setText("Please ring the bell");
        chat.send.performClick();
        assertTrue(AppRun.waitFor(() -> chat.messageAdapter.getItemCount() == 2));
        JSONArray messages = api("GET", "/orders/9001/chat-messages").getJSONArray("data");
        // The customer's message is stored after the driver's, at index 1, marked as sent by the
        // customer.
        assertEquals("Please ring the bell", messages.getJSONObject(1).getString("message"));
        assertEquals("customer", messages.getJSONObject(1).getString("sender"));

        // A driver message's dialog: reply opens the chat.
        ChatDialogFragment dialog = new ChatDialogFragment();
        // Set before show, since the dialog reads it when its view is built.
        dialog.message = "I am outside";
        dialog.show(chat.getSupportFragmentManager(), "driver");
        assertTrue(AppRun.waitFor(() -> dialog.replyButton != null));
        assertEquals("I am outside", dialog.descLabel.getText().toString());
        dialog.replyButton.performClick();
        assertEquals(ChatActivity.class.getName(), AppRun.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contentPagesOpenInTheBrowserFromTheServer() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.drawer_terms).performClick();
        Intent next = AppRun.nextStartedActivity();
        // The drawer item passes the page's title and URL as extras.
        assertEquals("Terms and conditions", next.getStringExtra("title"));
        String url = next.getStringExtra("url");
        BrowserActivity browser = start(BrowserActivity.class, next);
        assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
        // The page the URL names is served (through the content host's mapping).
        okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(url.replace("https://cdn.storefront.example", run.server.url())).build()).execute();
        assertTrue(page.body().string().contains("<h1>Terms and conditions</h1>"));
        browser.back.performClick();
        assertTrue(browser.isFinishing());

        // Without a URL the alert's button goes back.
        BrowserActivity empty = start(BrowserActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> AppRun.alert() != null));
        AppRun.alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(empty::isFinishing));
    }
}
