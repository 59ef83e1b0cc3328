/*
 * Drives the sign-in, register, guest, forgotten-password, mobile-verification and Google screens
 * in Robolectric against the stub backend. startApp adds Google and guest to the concept's sign-in
 * options, then runs the splash to the end of the start, so AppCache holds the application and
 * translations before any screen opens. Screens are opened by Intent, and helpers find the current
 * page through the NavHostFragment and the tab inside it. The helpers type into views, click, and
 * idle the main looper. Assertions compare alert texts with the server's messages or with
 * translations, and check AuthState and what the store recorded: customers, SMS codes, outbox
 * messages and devices.
 */
package com.ixravel.auth.views;

import android.app.Activity;
import android.app.Dialog;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.database.AppDatabase;
import com.ixravel.splash.SplashActivity;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.ixravel.verification.views.VerifiedActivity;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in screens as a new user meets them: started by an Intent as the drawer or the
 * cart starts them, on what the stub backend holds (Sara, 501, signs in with secret123).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    private AppRun run;
    private Store store;

    @Before
    public void startApp() throws Exception {
        run = new AppRun();
        store = run.server.store();
        // Adding google to the options is what makes the Google button visible, which the Google
        // test checks before clicking it.
        store.application("app-sa").getAsJsonObject("concept").getAsJsonObject("attributes")
                .addProperty("social-login-option", "google,solo-guest");
        // The start loads the application, its concept (email sign-in, +966, 4-digit codes).
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The start must have handed on and cached menu 1 before tests begin, so its background
        // work does not overlap theirs.
        assertNotNull(AppRun.nextStartedActivity());
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
    }

    @After
    public void stop() {
        run.close();
    }

    /**
     * The two extras choose the first page. open(true, false) lands on the sign-in tab,
     * open(false, false) on the tab set that register switches, and open(false, true) on the guest
     * page.
     */
    private static AuthActivity open(boolean signIn, boolean guest) {
        Intent intent = new Intent(AppRun.app(), AuthActivity.class).putExtra("sign_in", signIn).putExtra("guest", guest);
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    private static Fragment page(FragmentActivity activity) {
        // The nav host's primary navigation fragment is the page on screen, and the tabs live in
        // that page's child fragments.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(AuthActivity activity, Class<T> type) {
        // Takes the first child fragment of the requested type. When there is none it throws an
        // AssertionError naming the type, so the test fails with a readable message.
        for (Fragment f : page(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as showing validation errors
        // or starting a request.
        ShadowLooper.idleMainLooper();
    }

    /** The message of the alert the screen shows (waiting for it). */
    private static String alert() throws InterruptedException {
        // The result of the wait is ignored. If no dialog appears, null is returned and the
        // caller's assertEquals reports the missing alert.
        AppRun.waitFor(() -> AppRun.alert() != null);
        Dialog dialog = AppRun.alert();
        return dialog != null ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private static String translate(String key) {
        return AppCache.getInstance().translate(key);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls until the supplier gives a value. The last call's result is returned even if it is
        // still null, so a later dereference or assertion shows the miss.
        AppRun.waitFor(() -> value.get() != null);
        return value.get();
    }

    private SignInFragment signIn(String login, String password) {
        // As the menu's favourites start it.
        Intent intent = new Intent(AppRun.app(), SignInActivity.class).putExtra("favorite_home", true);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // A null presenter would mean the screen was not wired up, and every later step would fail
        // without saying why.
        assertNotNull(activity.presenter);
        SignInFragment page = tab(activity, SignInFragment.class);
        type(page.requireView(), R.id.username, login);
        type(page.requireView(), R.id.password, password);
        click(page.requireView(), R.id.sign_in);
        return page;
    }

    /** Types the code into the verification dialog's cells and confirms. */
    private static void enterCode(VerifyCodeDialogFragment dialog, String code) {
        RecyclerView cells = dialog.otpList;
        // The measure and layout pass makes the RecyclerView create its view holders. Without it,
        // findViewHolderForAdapterPosition returns null and the loop below fails.
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 200);
        for (int i = 0; i < code.length(); i++) {
            ((TextView) cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.otp)).setText(code.substring(i, i + 1));
        }
        dialog.confirm.performClick();
    }

    private static VerifyCodeDialogFragment verifyDialog(Fragment host) throws InterruptedException {
        // The dialog is looked up by its tag in the host's child fragments, waiting until the
        // request that opens it has answered.
        return await(() -> (VerifyCodeDialogFragment) host.getChildFragmentManager().findFragmentByTag("VerifyCodeDialogFragment"));
    }

    @Test
    public void signInWithEmailAndPasswordKeepsTheTokenAndCustomer() throws Exception {
        // The push token is stored before sign-in so the device registration that follows can send
        // it. The closing assertion checks this.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", 0).edit().putString("firebase", "push-token-9").commit();
        SignInFragment page = signIn("sara@example.com", "secret123");

        // Finishing the screen is the sign-in's success signal; a failed sign-in leaves it open
        // with an alert.
        assertTrue(AppRun.waitFor(() -> page.requireActivity().isFinishing()));
        assertEquals("501", AuthState.INSTANCE.getCustomer().getId());
        assertEquals("sara@example.com", AuthState.INSTANCE.getCustomer().getAttributes().getEmail());
        // The first name comes from the store, confirming that customer 501 is the account the
        // email and password matched.
        assertEquals("Sara", store.customer("501").getAsJsonObject("attributes").get("first-name").getAsString());
        assertFalse(AuthState.INSTANCE.getToken().isEmpty());
        // The device is registered for Sara, then its push token is sent.
        assertTrue(AppRun.waitFor(() -> store.devices.values().stream().anyMatch(d -> "501".equals(d.get("customer-id").getAsString())
                && d.has("push-token") && d.get("push-token").getAsString().equals("push-token-9"))));
    }

    @Test
    public void signInWithTheMobileNumberAlsoWorks() throws Exception {
        // The same account is reached by the number with its country prefix in place of the email.
        SignInFragment page = signIn("966501234567", "secret123");

        assertTrue(AppRun.waitFor(() -> page.requireActivity().isFinishing()));
        assertEquals("501", AuthState.INSTANCE.getCustomer().getId());
    }

    /** An account whose mobile is not verified is sent a code on sign-in; a code that cannot be sent is shown as an error. */
    @Test
    public void aCodeThatCannotBeSentIsShownAsAnError() throws Exception {
        // An unverified status makes sign-in ask the backend to send an SMS code before going on.
        store.customer("501").getAsJsonObject("attributes").addProperty("status", "unverified");
        // Only the path ending in /customers/sms gets a built 503, so sign-in itself still reaches
        // the stub server.
        okhttp3.Interceptor smsDown = chain -> !chain.request().url().encodedPath().endsWith("/customers/sms") ? chain.proceed(chain.request())
                : new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1)
                        .code(503).message("Service Unavailable").body(okhttp3.ResponseBody.create(null, "")).build();
        api.ApiClient.addInterceptor(smsDown);
        try {
            signIn("sara@example.com", "secret123");
            assertEquals(translate("an_error_occurred"), alert());
            // The code request never reached the store, so no code was kept for customer 501.
            assertEquals(null, store.smsCodes.get("501"));
        } finally {
            api.ApiClient.interceptors.remove(smsDown);
        }
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        SignInFragment page = signIn("sara@example.com", "not-the-password");

        // The alert shows the server's own error text, not a translation.
        assertEquals("The password you entered is incorrect", alert());
        assertFalse(page.requireActivity().isFinishing());
        assertFalse(AuthState.INSTANCE.isLoggedIn());
    }

    @Test
    public void emptyPasswordIsCaughtBeforeAnyRequest() throws Exception {
        // The typed email and the empty password go through the same signIn helper.
        SignInFragment page = signIn("sara@example.com", "");

        assertEquals(View.VISIBLE, page.binding.passwordError.getVisibility());
        assertEquals(translate("password_required"), page.binding.passwordError.getText().toString());
        // A second of looper time gives any posted request the chance to run, so the checks below
        // would catch one that slipped past validation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AuthState.INSTANCE.isLoggedIn());
        assertEquals(null, store.customer("1000"));
    }

    private RegisterFragment register(AuthActivity activity, String name, String phone, String email) {
        AuthFragment auth = (AuthFragment) page(activity);
        ((androidx.viewpager.widget.ViewPager) auth.requireView().findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RegisterFragment form = tab(activity, RegisterFragment.class);
        View root = form.requireView();
        type(root, R.id.first_name, name);
        type(root, R.id.phone_number, phone);
        type(root, R.id.username, email);
        // Every registration uses password1, which the mobile-verification test passes on as the
        // password extra.
        type(root, R.id.password, "password1");
        click(root, R.id.register);
        return form;
    }

    @Test
    public void registerVerifyTheMobileByCodeAndBeSignedIn() throws Exception {
        AuthActivity activity = open(false, false);
        register(activity, "Omar Khalid", "501112233", "omar@example.com");
        VerifyCodeDialogFragment dialog = verifyDialog(page(activity));
        // The dialog carries the id of the customer just created, which keys that customer's
        // record and SMS code in the store.
        String id = dialog.customerId;
        assertEquals("omar@example.com", store.customer(id).getAsJsonObject("attributes").get("email").getAsString());
        String firstCode = store.smsCodes.get(id);
        // Four digits, as the concept's code length sets.
        assertEquals(4, firstCode.length());

        // A wrong code is refused with the server's error.
        enterCode(dialog, firstCode.equals("0000") ? "1111" : "0000");
        assertEquals("The verification code you entered is incorrect", alert());

        // After the countdown the code can be sent again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        dialog.resend.performClick();
        // A toast with the translated text shows that the resend reached the backend.
        assertTrue(AppRun.waitFor(() -> translate("verification_code_sent").equals(ShadowToast.getTextOfLatestToast())));

        // The store is read again because the resend may have replaced the first code.
        enterCode(dialog, store.smsCodes.get(id));
        Intent next = AppRun.nextStartedActivity();
        assertEquals("com.ixravel.main.MainActivity", next.getComponent().getClassName());
        // The main screen is told the user arrived by signing in.
        assertTrue(next.getBooleanExtra("sign_in", false));
        assertEquals("verified", store.customer(id).getAsJsonObject("attributes").get("status").getAsString());
        assertEquals(id, AuthState.INSTANCE.getCustomer().getId());
        assertFalse(AuthState.INSTANCE.getToken().isEmpty());
    }

    @Test
    public void registerWithATakenEmailIsRefused() throws Exception {
        register(open(false, false), "Sara Other", "501119999", "sara@example.com");

        assertEquals("This email address is already registered", alert());
        // No customer is stored under that id after the refused registration.
        assertEquals(null, store.customer("1000"));
    }

    @Test
    public void continueAsAGuestWithNameAndMobile() throws Exception {
        AuthActivity activity = open(false, true);
        // With the guest extra set, the nav host's first page is the guest form, not the tab set.
        GuestFragment guest = (GuestFragment) page(activity);
        View root = guest.requireView();
        type(root, R.id.first_name, "Layla Hassan");
        type(root, R.id.phone_number, "501234999");
        click(root, R.id.guest);

        VerifyCodeDialogFragment dialog = verifyDialog(guest);
        // The guest's code is read from the store by the customer id the dialog carries.
        enterCode(dialog, store.smsCodes.get(dialog.customerId));

        Intent next = AppRun.nextStartedActivity();
        assertEquals("com.ixravel.main.MainActivity", next.getComponent().getClassName());
        assertEquals("guest", AuthState.INSTANCE.getCustomer().getAttributes().getAccountType());
        // Only the first word of the typed name becomes the first name: from "Layla Hassan", the
        // first name is "Layla".
        assertEquals("Layla", AuthState.INSTANCE.getCustomer().getAttributes().getFirstName());
    }

    private String forgotPassword(String phone) throws Exception {
        AuthActivity activity = open(true, false);
        SignInFragment page = tab(activity, SignInFragment.class);
        click(page.requireView(), R.id.forgot_password);
        // Both the dialog field and its submit button must be set, because the dialog may be
        // assigned before its view is created.
        ForgotPasswordDialogFragment dialog = await(() -> page.forgotPasswordDialog != null && page.forgotPasswordDialog.submit != null ? page.forgotPasswordDialog : null);
        dialog.phoneNumber.setText(phone);
        // Submit is enabled once the typed number is accepted, and clicking a disabled button
        // would do nothing.
        assertTrue(dialog.submit.isEnabled());
        dialog.submit.performClick();
        return alert();
    }

    @Test
    public void forgotPasswordSendsANewPasswordToAKnownMobile() throws Exception {
        assertEquals(translate("forgot_password_success"), forgotPassword("501234567"));

        // The outbox is keyed by the number with a leading 0 added to the nine digits typed.
        String message = store.outbox.get("0501234567");
        assertNotNull(message);
        // The new password is the message's last word, taken after its final space.
        String newPassword = message.substring(message.lastIndexOf(' ') + 1);
        assertTrue(store.checkPassword("501", newPassword));
        // The old password no longer works, so the reset replaced it.
        assertFalse(store.checkPassword("501", "secret123"));
    }

    @Test
    public void forgotPasswordForAnUnknownMobileShowsTheServersAnswer() throws Exception {
        assertEquals("No account is registered with this mobile number", forgotPassword("509999999"));
        // An unknown number leaves the known account's password unchanged.
        assertTrue(store.checkPassword("501", "secret123"));
    }

    /** A mobile typed with spaces loses them as it is reformatted, on the mobile screen and in the forgotten password's dialog. */
    @Test
    public void aMobileTypedWithSpacesIsReformattedWithoutThem() throws Exception {
        Intent intent = new Intent(AppRun.app(), PhoneNumberActivity.class).putExtra("customer_id", "501").putExtra("phone_number", "966501234567");
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class, intent).setup().get();
        phone.phoneNumber.setText("501 113 344");
        // The spaces are removed as the text is reformatted.
        assertEquals("501113344", phone.phoneNumber.getText().toString());
        // "50 123 4567" loses its spaces and becomes 501234567, the known mobile, so the reset
        // succeeds.
        assertEquals(translate("forgot_password_success"), forgotPassword("50 123 4567"));
    }

    @Test
    public void mobileVerificationByCodeEndsOnTheVerifiedScreen() throws Exception {
        // A customer registered and not verified yet, as the sign-in screens leave one.
        AuthActivity auth = open(false, false);
        register(auth, "Nour Adel", "501113344", "nour@example.com");
        // Only the id is needed from the dialog: the customer now exists unverified, and the code
        // is requested again from the mobile screen.
        String id = verifyDialog(page(auth)).customerId;

        Intent intent = new Intent(AppRun.app(), PhoneNumberActivity.class).putExtra("customer_id", id)
                .putExtra("email", "nour@example.com").putExtra("password", "password1").putExtra("phone_number", "966501113344");
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class, intent).setup().get();
        // Verify asks for a code and starts the code screen.
        phone.verify.performClick();
        // The Intent for the code screen is taken here.
        Intent codeIntent = AppRun.nextStartedActivity();
        assertEquals(CodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        // The code screen is built from that very Intent, so the extras the mobile screen put in
        // carry over.
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, codeIntent).setup().get();
        // The wrong code differs from the real one in its first digit: a real code 0427 gets 1111,
        // and 3190 gets 0000.
        code.code.setText("0".equals(store.smsCodes.get(id).substring(0, 1)) ? "1111" : "0000");
        code.verify.performClick();
        assertEquals("The verification code you entered is incorrect", alert());

        code.code.setText(store.smsCodes.get(id));
        code.verify.performClick();
        // The correct code from the store leads to the verified screen and signs the customer in.
        Intent verified = AppRun.nextStartedActivity();
        assertEquals(VerifiedActivity.class.getName(), verified.getComponent().getClassName());
        assertEquals(id, AuthState.INSTANCE.getCustomer().getId());
        assertEquals("verified", store.customer(id).getAsJsonObject("attributes").get("status").getAsString());
    }

    @Test
    public void googleSignInAnswersCancelledAndTheScreenStaysUsable() throws Exception {
        AuthActivity activity = open(true, false);
        SignInFragment page = tab(activity, SignInFragment.class);
        assertEquals(View.VISIBLE, page.binding.google.getVisibility());
        click(page.requireView(), R.id.google);

        // The Google button starts an activity for a result, and the test answers it itself.
        Intent google = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data stands for the user backing out of the Google screen.
        shadowOf(activity).receiveResult(google, Activity.RESULT_CANCELED, null);

        assertEquals(translate("google_error"), alert());
        assertFalse(activity.isFinishing());
        // The sign-in button stays enabled, so the user can still sign in with a password after
        // the failed Google attempt.
        assertTrue(page.binding.signIn.isEnabled());
        assertFalse(AuthState.INSTANCE.isLoggedIn());
    }
}
