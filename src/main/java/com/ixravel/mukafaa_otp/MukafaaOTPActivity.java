/*
 * Runs a code-entry and redemption screen between the customer and OtpPresenterImpl. onCreate
 * builds the presenter with the intent's reference and extra strings and starts it. The OtpView
 * methods here set up the fields, texts and dialogs. The verify button sends the typed code and
 * amount to presenter.redeem, and outcomes come back through the dialog methods and the
 * invalid-code message.
 */
package com.ixravel.mukafaa_otp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;

import app.cache.AppCache;
import app.otp.OtpKeyListener;
import app.otp.OtpPresenter;
import app.otp.OtpPresenterImpl;
import app.otp.OtpView;

/**
 * Redeems loyalty (Mukafaa) points on the order: the provider sends the customer a code (asked for
 * on opening), the customer types the amount and the code, and the redemption held for the order
 * goes back to the payment screen (transaction_id, alrajhi_amount).
 */
public class MukafaaOTPActivity extends BaseActivity implements OtpView {
    public static final int DEFAULT_VALUE = 0;
    /** Keeps the amount to two decimals: past the second decimal digit, no more is taken. */
    public final class AmountWatcher implements TextWatcher {
        public final MukafaaOTPActivity this$0 = MukafaaOTPActivity.this;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int dot = s.toString().indexOf('.');
            // Counts the digits after the first dot. For "12.34" the dot is at 2 and the length is
            // 5, so 5 - 2 - 1 = 2; "12" has no dot and counts 0.
            decimalCount = dot < 0 ? 0 : s.length() - dot - 1;
            if (decimalCount >= 2) {
                // From two decimals on, the maximum length is pinned to the current length, so
                // "12.34" takes no sixth character. setFilters replaces any filter set before.
                amount.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(s.length())});
            }
        }
    }

    public OtpPresenter presenter;
    public EditText amount;
    public EditText code;
    public TextView message;
    public int decimalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mukafaa_otp);
        // The new presenter is not kept here. presenter is assigned only in setPresenter, so
        // start() depends on the presenter having passed itself to setPresenter while it was
        // built.
        new OtpPresenterImpl(this, getIntent().getStringExtra("reference"), getIntent().getStringExtra("extra"));
        presenter.start();
    }

    @Override
    public void setupViews() {
        amount = findViewById(R.id.amount);
        code = findViewById(R.id.code);
        message = findViewById(R.id.message);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String given = getIntent().getStringExtra("amount");
        // A missing amount extra leaves the field empty instead of showing null.
        amount.setText(given == null ? "" : given);
        AmountWatcher watcher = new AmountWatcher();
        amount.addTextChangedListener(watcher);
        amount.setOnKeyListener(new OtpKeyListener(watcher));
        MaterialButton verify = findViewById(R.id.verify);
        // Both fields are read at the moment of the tap; redeem gets the code first, then the
        // amount, both as typed text.
        verify.setOnClickListener(v -> presenter.redeem(code.getText().toString(), amount.getText().toString()));
    }

    @Override
    public void setupTranslations() {
        ((TextView) findViewById(R.id.title)).setText(AppCache.getInstance().translate("al_rajhi_mokafaa", "Al Rajhi Mokafa'a"));
        // This uses message, which setupViews assigns, so this method must run after setupViews or
        // it fails on a null field.
        message.setText(AppCache.getInstance().translate("enter_otp_sent", "Enter the code sent to your mobile"));
        ((MaterialButton) findViewById(R.id.verify)).setText(AppCache.getInstance().translate("redeem_caps", "REDEEM"));
    }

    @Override
    public void setPresenter(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    public void dismissLoadingDialog() {
        dismissDialogs();
    }

    /** The provider's message; with retry the customer may try again, otherwise the screen closes. */
    public void showOtpDialog(String text, boolean retry) {
        showAlertDialog("", text, AppCache.getInstance().translate("ok"), retry ? null : (dialog, which) -> finish());
    }

    public void showInvalidOtpMessage() {
        // The same translated text appears under the code field and in the alert.
        message.setText(AppCache.getInstance().translate("invalid_otp", "The code is not valid"));
        showAlertDialog("", message.getText().toString());
    }
}
