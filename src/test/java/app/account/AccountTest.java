package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.ChangePasswordActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The account screens, from the main screen's account tab, signed in as the stub backend's seed
 * customer: the profile, the password and the saved cards.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppRun run;

    @Before
    public void signIn() throws Exception {
        run = new AppRun();
        String token = run.server.store().issueToken("501");
        // The customer as the backend answers for the token, stored as the sign-in stores it.
        okhttp3.Response me = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(run.server.url() + "/customers/me").header("Authorization", "Bearer " + token).build()).execute();
        String customer = new org.json.JSONObject(me.body().string()).getJSONObject("data").toString();
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("customer", customer).putString("password", "secret123").commit();
    }

    @After
    public void stopBackend() {
        run.close();
    }

    /** The splash with the stored token (it fetches the customer), then the main screen. */
    static MainActivity main() throws InterruptedException {
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        return start(MainActivity.class, next);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(AppRun.app(), type)).setup().get();
    }

    /** The account tab starts the account screen, which shows the customer and their cards. */
    private AccountActivity account() throws InterruptedException {
        main().binding.bottomNavigation.setSelectedItemId(R.id.nav_account);
        Intent next = AppRun.nextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        AccountActivity account = start(AccountActivity.class, next);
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

        profile.firstName.setText("");
        profile.update.performClick();
        assertEquals(View.VISIBLE, profile.firstNameError.getVisibility());

        profile.firstName.setText("Sarah");
        profile.phoneNumber.setText("0509998877");
        profile.dateOfBirth.setText("03/15/91");
        profile.update.performClick();
        assertTrue(AppRun.waitFor(profile::isFinishing));
        assertEquals("Sarah", AuthState.INSTANCE.getCustomer().getAttributes().getFirstName());
        assertEquals("0509998877", AuthState.INSTANCE.getCustomer().getAttributes().getMobile());
        assertEquals("1991-03-15", AuthState.INSTANCE.getCustomer().getAttributes().getBirthDate());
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
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("The current password is incorrect",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());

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
    public void savedCardsAreListedAndOneIsDeleted() throws Exception {
        AccountActivity account = account();
        account.action.performClick();
        EditProfileActivity profile = start(EditProfileActivity.class, AppRun.nextStartedActivity());
        RecyclerView cards = profile.rvSavedCards;
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.getChildAt(0).findViewById(R.id.card_delete).performClick();
        AppRun.waitFor(() -> profile.deleteCardDialog.getView() != null);
        profile.deleteCardDialog.getView().findViewById(R.id.delete).performClick();

        assertTrue(AppRun.waitFor(() -> cards.getAdapter().getItemCount() == 1));
        assertEquals("5454", AppCache.getInstance().getCustomerCards().get(0).getAttributes().getLast4Digits());
        AccountActivity fresh = start(AccountActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> fresh.rvSavedCards.getAdapter().getItemCount() == 1));
    }
}
