package com.checkout.android_sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;

/**
 * The card gateway's card form (checkout.com Frames), plain stand-in: a number, expiry and CVV field;
 * {@link #submit()} tokenises the typed card (a token naming its last four digits, no money moves)
 * or reports it invalid. Its 3-D Secure step answers failed unless a test has set
 * {@link #approve3DS}.
 */
public class PaymentForm extends LinearLayout {
    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail response);

        void onNetworkError(VolleyError error);

        void onBackPressed();
    }

    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String errorMessage);
    }

    /** Set by a test's own call: 3-D Secure checks then pass. */
    public static boolean approve3DS;

    public final EditText number, expiry, cvv;
    private PaymentFormCallback formListener;
    private On3DSFinished threeDSListener;
    public String key;
    public Environment environment;

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field("card number");
        expiry = field("MM/YY");
        cvv = field("CVV");
    }

    private EditText field(String hint) {
        EditText text = new EditText(getContext());
        text.setHint(hint);
        addView(text);
        return text;
    }

    public PaymentForm setFormListener(PaymentFormCallback listener) {
        formListener = listener;
        return this;
    }

    public PaymentForm setEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    public PaymentForm setAcceptedCard(CardUtils.Cards[] cards) {
        // cards is ignored here, so submit accepts every card kind, whereas the library's form
        // accepts only the kinds listed.
        return this;
    }

    public PaymentForm setKey(String key) {
        this.key = key;
        return this;
    }

    public PaymentForm includeBilling(Boolean include) {
        return this;
    }

    public PaymentForm set3DSListener(On3DSFinished listener) {
        threeDSListener = listener;
        return this;
    }

    /** The pay button: tokenises a card with a 12 to 19 digit number, an expiry and a 3 or 4 digit CVV. */
    public void submit() {
        formListener.onFormSubmit();
        String digits = number.getText().toString().replace(" ", "");
        if (!digits.matches("[0-9]{12,19}") || !expiry.getText().toString().matches("[0-9]{2}/[0-9]{2}")
                || !cvv.getText().toString().matches("[0-9]{3,4}")) {
            formListener.onError(new CardTokenisationFail("invalid_card"));
            return;
        }
        formListener.onTokenGenerated(new CardTokenisationResponse("tok_" + digits.substring(digits.length() - 4)));
    }

    public void clearForm() {
        number.setText("");
        expiry.setText("");
        cvv.setText("");
    }

    /** The bank's 3-D Secure page for a charge: it fails unless a test approves it. */
    public void handle3DS(String redirection, String successUrl, String failUrl) {
        // In this stub, redirection is ignored and no page opens, and the listener gets successUrl
        // or failUrl itself, whereas the library's form loads the bank page and reports once that
        // page redirects to one of them.
        if (approve3DS) {
            threeDSListener.onSuccess(successUrl);
        } else {
            threeDSListener.onError(failUrl);
        }
    }
}
