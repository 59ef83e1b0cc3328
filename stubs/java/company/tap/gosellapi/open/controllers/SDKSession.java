package company.tap.gosellapi.open.controllers;

import android.app.Activity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

/**
 * A goSell payment session, plain stand-in: started, it charges nothing and reports the payment
 * failed (declined), unless a test has set {@link #approve} to have it reported as paid.
 */
public final class SDKSession {
    /** Set by a test's own call: the next sessions report the payment as succeeded. */
    public static boolean approve;
    /** The sessions started, for a test to inspect. */
    public static final List<SDKSession> started = new ArrayList<>();

    private final List<SessionDelegate> delegates = new ArrayList<>();
    public TapCurrency currency;
    public Customer customer;
    public BigDecimal amount;
    public Reference reference;
    public TransactionMode mode;
    public String postUrl;

    /** The session's dialogs' buttons: they dismiss. */
    public static void a(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void addSessionDelegate(SessionDelegate delegate) {
        delegates.add(delegate);
    }

    /**
     * Empty here, as are the save-card and 3-D Secure switches; in the SDK they prepare the
     * payment data and shape checkout.
     */
    public void instantiatePaymentDataSource() {
    }

    public void setTransactionCurrency(TapCurrency currency) {
        this.currency = currency;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPaymentReference(Reference reference) {
        this.reference = reference;
    }

    public void isUserAllowedToSaveCard(boolean allowed) {
    }

    public void isRequires3DSecure(boolean required) {
    }

    public void setTransactionMode(TransactionMode mode) {
        this.mode = mode;
    }

    public void setPostURL(String url) {
        postUrl = url;
    }

    public void start(Activity activity) {
        started.add(this);
        Charge charge = new Charge("chg_" + (reference != null ? reference.order : "") + "_" + started.size());
        // Each delegate hears starting, started and the outcome at once, inside start; the SDK
        // reports the outcome only after its payment screen ends.
        for (SessionDelegate delegate : new ArrayList<>(delegates)) {
            delegate.sessionIsStarting();
            delegate.sessionHasStarted();
            if (approve) {
                delegate.paymentSucceed(charge);
            } else {
                delegate.paymentFailed(charge);
            }
        }
    }
}
