/*
 * Robolectric tests for payment parts, each run against an AppRun backend that is created before
 * every test and closed after it. The cash dialog test first runs the splash screen until menu "1"
 * is cached. It then gives the dialog a proxy presenter whose tax is 40 and drives the text field
 * and buttons. The card-row test checks that a generated binding fills in the card image field.
 * The payment screen test pushes a status into the screen's model and checks that the screen's
 * result carries that status.
 */
package com.ixravel.payment.views;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.cache.AppCache;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.database.AppDatabase;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.payment.savedcards.adapter.SavedEditCardsAdapter$ViewHolderData_ViewBinding;
import com.ixravel.splash.SplashActivity;
import com.peldalio.sdk.android.PaymentActivity;
import com.peldalio.sdk.android.PaymentStatus;
import com.peldalio.sdk.android.PaymentViewModel;

import checkout.CheckoutPresenter;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment pieces no screen opens yet: the cash amount dialog, the edit-mode card row's binding, the PeldaLio status observer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentLeavesTest {
    /**
     * The backend for the current test, created fresh in backend() and closed in stopBackend().
     */
    private AppRun run;

    @Before
    public void backend() throws Exception {
        run = new AppRun();
    }

    @After
    public void stopBackend() {
        run.close();
    }

    /** The cash the customer hands over: grouped as typed, refused under the order's total, else handed on; "exact" puts the total back. */
    @Test
    public void cashAmountDialog() throws Exception {
        // The splash screen is run so that the app loads its data; the test then waits below until
        // menu "1" is in the database.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.nextStartedActivity();
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentDialogFragment dialog = new PaymentDialogFragment();
        // The proxy answers getTax with 40.0, any other method returning double with 0.0, and
        // everything else with null, so the dialog's total can only come from the tax.
        dialog.setPresenter((CheckoutPresenter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CheckoutPresenter.class},
                (proxy, method, args) -> method.getName().equals("getTax") ? 40.0 : method.getReturnType() == double.class ? 0.0 : null));
        // The value -1 marks that the listener has not been called; any confirmed amount
        // overwrites it.
        double[] confirmed = {-1};
        dialog.listener = (d, amount) -> confirmed[0] = amount;
        dialog.show(host.getSupportFragmentManager(), "amount");
        // Idling the main looper lets the fragment transaction run, so the dialog's views exist
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The total of 40 is written with the concept's decimal places, and the test reads that
        // setting from the same cache.
        String total = AppCache.getInstance().getConcept().getDecimalPlaces() > 0 ? "40.00" : "40";
        assertEquals(total, dialog.amount.getText().toString());
        assertEquals(AppCache.getInstance().translate("exact_amount"), dialog.exact.getText().toString());

        // A value of 25 is under the total of 40, so submit shows the refusal toast and the
        // listener is never called.
        dialog.amount.setText("25");
        dialog.submit.performClick();
        assertEquals(AppCache.getInstance().translate("amount_less_than_total"), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, confirmed[0], 0);

        // A deleted digit takes the grouping comma with it; the caret stays inside the shorter text.
        dialog.amount.setText("1,25");
        assertEquals("125", dialog.amount.getText().toString());

        // A value of 1250 is shown grouped as "1,250" and, being at least 40, reaches the listener
        // as the plain number 1250.
        dialog.amount.setText("1250");
        assertEquals("1,250", dialog.amount.getText().toString());
        dialog.submit.performClick();
        assertEquals(1250, confirmed[0], 0);

        dialog.exact.performClick();
        assertEquals(total, dialog.amount.getText().toString());
    }

    /** The edit-mode row's binding finds the card image in the saved cards row. */
    @Test
    public void editCardRowBinding() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View row = LayoutInflater.from(activity).inflate(R.layout.item_payment_card, null);
        // ViewHolderData is an inner class, so it needs an adapter instance; an empty list and
        // null are enough to build one.
        SavedCardsAdapter.ViewHolderData holder = new SavedCardsAdapter(new java.util.ArrayList<>(), null).new ViewHolderData(row);
        // The field is cleared first, so the assertion below can only pass if the binding
        // constructor sets it.
        holder.ivCard = null;
        new SavedEditCardsAdapter$ViewHolderData_ViewBinding(holder, row);
        assertSame(row.findViewById(R.id.iv_card), holder.ivCard);
    }

    /** The PeldaLio screen answers with the status its model reports, and closes. */
    @Test
    public void peldaLioStatusEndsThePaymentScreen() {
        // The payment id goes in the launch intent as PAYMENT_ID.
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class,
                new Intent().putExtra(PaymentActivity.PAYMENT_ID, "pi_1")).setup();
        PaymentActivity screen = controller.get();
        // The model is fetched from the screen's own store, so this is the instance the screen
        // observes rather than a new one.
        PaymentViewModel model = new ViewModelProvider(screen, new ViewModelProvider.NewInstanceFactory()).get(PaymentViewModel.class);
        ((MutableLiveData<PaymentStatus>) model.getPaymentStatus()).setValue(PaymentStatus.Cancelled.INSTANCE);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries the status under the "RESULT" key as a Parcelable.
        assertTrue(shadowOf(screen).getResultIntent().getParcelableExtra("RESULT") instanceof PaymentStatus.Cancelled);
    }
}
