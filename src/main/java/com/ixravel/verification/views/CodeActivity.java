/*
 * Screen where the user enters an SMS verification code and submits it through a
 * PhoneAuthPresenter, either to verify an account or to log in as a guest. onCreate builds the
 * presenter, registers an SMS user-consent receiver whose result fills the code field, and reads
 * flow flags and account details from the intent. setupViews starts a 60-second countdown that
 * gates the resend link. Presenter callbacks then show errors, or move on to VerifiedActivity on
 * success.
 */
package com.ixravel.verification.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ViewTranslator;

import app.cache.AppCache;
import app.cache.PriceFormatter2;

import auth.phone.PhoneAuthPresenter;
import auth.phone.PhoneAuthPresenterImpl;
import auth.phone.PhoneAuthView;
import auth.phone.SmsRetrieverReceiver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.ixravel.base.BaseActivity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;


import fonts.AppFonts;


import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;



public class CodeActivity extends BaseActivity implements PhoneAuthView {

    public static final int NO_VALUE = 0;
    /**
     * Flow flags from the launching intent. All except guest are forwarded to PhoneNumberActivity
     * on resend and to VerifiedActivity on success.
     */
    public boolean orderHistory = false, cart = false, orderType = false, favoriteHome = false, favoriteMenuItem = false, guest = false;
    /**
     * Account details from the intent; each stays an empty string when its key is absent.
     */
    public String customerId = "", email = "", password = "", enteredPhoneNumber = "";

    public PhoneAuthPresenter presenter;
    /**
     * Remaining resend wait in milliseconds, starting at 60 s. onTick keeps it current and
     * onFinish resets it to 60 s.
     */
    public long resendCountdownMillis = 60 * 1000;
    /**
     * Counts down the resend wait; onPause cancels it.
     */
    public CountDownTimer resendTimer;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public SmsRetrieverReceiver smsReceiver;

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(R.id.enter)
    public TextView enter;
    @BindView(R.id.sent)
    public TextView sent;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.count_message)
    public TextView countMessage;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.resend_message)
    public TextView resendMessage;
    @BindView(R.id.resend)
    public TextView resend;
    @BindView(R.id.code)
    public OtpView code;
    @BindView(R.id.count_container)
    public LinearLayout countContainer;

    @BindView(R.id.verify)
    public MaterialButton verify;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);

        //presenter
        presenter = new PhoneAuthPresenterImpl(this);


        smsReceiver = new SmsRetrieverReceiver();
        smsReceiver.listener = new SmsRetrieverReceiver.SmsRetrieverListener() {
            @Override
            public void onConsentReceived(Intent consentIntent) {
                if (consentIntent != null) {
                    try {
                        startActivityForResult(consentIntent, 6);
                    } catch (ActivityNotFoundException ex) {
                        // If no activity can show the consent screen, the error is only logged and
                        // the code has to be typed by hand.
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onTimeout() {

            }
        };

        // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach the receiver.
        registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);

        // A null sender number lets the consent prompt appear for an SMS from any sender. A
        // failure to start is only logged.
        Task<Void> res = SmsRetriever.getClient(this).startSmsUserConsent(null);
        res.addOnSuccessListener(result -> { });
        res.addOnFailureListener(e -> e.printStackTrace());

        //get intent
        Bundle bundle = getIntent().getExtras();

        // Each value is read only if its key is present, so missing keys keep the field defaults.
        if (bundle != null) {
            if (bundle.containsKey("order_history"))
                orderHistory = bundle.getBoolean("order_history");
            if (bundle.containsKey("cart"))
                cart = bundle.getBoolean("cart");
            if (bundle.containsKey("order_type"))
                orderType = bundle.getBoolean("order_type");
            if (bundle.containsKey("favorite_home"))
                favoriteHome = bundle.getBoolean("favorite_home");
            if (bundle.containsKey("favorite_menu_item"))
                favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            if (bundle.containsKey("guest"))
                guest = bundle.getBoolean("guest");
            if (bundle.containsKey("customer_id"))
                customerId = bundle.getString("customer_id");
            if (bundle.containsKey("email"))
                email = bundle.getString("email");
            if (bundle.containsKey("password"))
                password = bundle.getString("password");

            if (bundle.containsKey("phone_number"))
                enteredPhoneNumber = bundle.getString("phone_number");
        }

    }

    @Override
    public final void setupFonts() {
        phoneNumber.setTypeface(AppFonts.instance.regular);
        code.setTypeface(AppFonts.instance.regular);
        countMessage.setTypeface(AppFonts.instance.regular);
        count.setTypeface(AppFonts.instance.bold);
        resendMessage.setTypeface(AppFonts.instance.regular);
        resend.setTypeface(AppFonts.instance.bold);
    }

    @Override
    public final void setupTranslations() {
        ViewTranslator.setTranslatedText("phone_verification", title);

        ViewTranslator.setTranslatedText("enter_verification_code", enter);

        ViewTranslator.setTranslatedTextWithDefault("verification_code_sent", "A verification code is sent to your number", sent);

        ViewTranslator.setTranslatedText("verify_number", verify);

        ViewTranslator.setTranslatedTextWithDefault("you_can_resend_the_code", "You can resend the code in", countMessage);
        // Fills the (x) placeholder with 60, the initial wait, before the timer's first tick
        // replaces it.
        count.setText(AppCache.getInstance().translate("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.format("60")));

        ViewTranslator.setTranslatedTextWithDefault("resend_verification_code", "Didn't get the code?", resendMessage);

        ViewTranslator.setTranslatedTextWithDefault("resend", "Resend", resend);
    }

    @Override
    public final void setupViews() {

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        phoneNumber.setText(PriceFormatter2.format(enteredPhoneNumber));

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener detaches itself while rewriting the text, because setText would
                // otherwise fire afterTextChanged again and recurse. It then moves the cursor to
                // the end and reattaches.
                code.removeTextChangedListener(this);
                code.setText(PriceFormatter2.format(code.getText().toString()));
                code.setSelection(s.length());
                code.addTextChangedListener(this);
            }
        });

        // Ticks once a second from the remaining wait. Integer division truncates, so 42,500 ms
        // left shows 42 seconds.
        resendTimer = new CountDownTimer(resendCountdownMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                resendCountdownMillis = millisUntilFinished;
                count.setText(AppCache.getInstance().translate("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.format("" + millisUntilFinished / 1000)));
            }

            // When the wait ends, the countdown is hidden and the resend link is recoloured and
            // made clickable. The remaining wait goes back to 60 s.
            public void onFinish() {
                resendCountdownMillis = 1 * 60 * 1000;
                countContainer.setVisibility(View.GONE);
                resend.setTextColor(ContextCompat.getColor(CodeActivity.this, R.color.primary_text));
                resend.setFocusable(true);
                resend.setClickable(true);
            }
        };
        resendTimer.start();

        // The resend click handler acts only once this container is GONE, so it must start
        // visible.
        countContainer.setVisibility(View.VISIBLE);

        verify.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The phone number comes from the displayed text, not from enteredPhoneNumber,
                // with any '+' removed. Both the number and the code pass through
                // PriceFormatter2.normalize.
                showLoadingDialog();

                // Guests send only the phone number and code; everyone else also sends the
                // customer id, email and password.
                if (!guest)
                    presenter.verifyCode(customerId, email, password, PriceFormatter2.normalize(phoneNumber.getText().toString().trim().replace("+", "")), PriceFormatter2.normalize(code.getText().toString().trim()));
                else
                    presenter.loginAsGuest(PriceFormatter2.normalize(phoneNumber.getText().toString().trim().replace("+", "")), PriceFormatter2.normalize(code.getText().toString().trim()));

            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Resend works only after the countdown has hidden its container. It reopens
                // PhoneNumberActivity with the current flags and details instead of asking the
                // presenter to resend.
                if (countContainer.getVisibility() == View.GONE) {

                    Intent intent = new Intent(CodeActivity.this, PhoneNumberActivity.class);
                    intent.putExtra("order_history", orderHistory);
                    intent.putExtra("cart", cart);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("favorite_home", favoriteHome);
                    intent.putExtra("favorite_menu_item", favoriteMenuItem);

                    intent.putExtra("customer_id", customerId);
                    intent.putExtra("phone_number", enteredPhoneNumber);
                    intent.putExtra("email", email);
                    intent.putExtra("password", password);

                    startActivity(intent);
                }

            }
        });
        // Resend starts disabled; the timer's onFinish enables it.
        resend.setFocusable(false);
        resend.setClickable(false);
    }

    @Override
    public final void showPhoneError(String ex) {

    }

    @Override
    public final void showError(String ex) {
        // Shows the presenter's message in an alert with an empty title.
        showAlertDialog("", ex);
    }

    @Override
    public final void onCodeResent() {
        dismissDialogs();

        //Toast
        Toast.makeText(this, AppCache.getInstance().translate("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void showResendError(String ex) {

    }

    @Override
    public final void onFavoritesLoaded() {
        // The successful flow ends here. VerifiedActivity receives the five flow flags, and this
        // screen finishes so Back does not return to it.
        Intent intent = new Intent(CodeActivity.this, VerifiedActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        startActivity(intent);
        finish();
    }

    @Override
    public final void showCodeError(String ex) {

    }

    @Override
    public final void logEvent(String eventName, HashMap<String, String> attrs, String repeatEventName, double repeatNumber) {
        // Only eventName and attrs are forwarded; the repeat name and count are dropped.
        logEventAttributesMetric(eventName, attrs, null, 0.0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 matches the consent launch in onCreate.
        if ((requestCode == 6) && (resultCode == RESULT_OK)) {
            // Get SMS message contents
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message != null) {
                // Takes the last standalone run of exactly six digits. For example, "Code 123456,
                // ref 998877" yields 998877, and with no match the field is set empty.
                Pattern otpPattern = Pattern.compile("\\b\\d{6}\\b");
                Matcher matcher = otpPattern.matcher(message);
                String otp = "";
                while (matcher.find()) {
                    otp = matcher.group(0);
                }
                code.setText(otp);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the presenter on every resume.
        presenter.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (resendTimer != null)
            resendTimer.cancel();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent, but the extras are only read in onCreate.
        setIntent(intent);
    }

    @Override
    public final void setPresenter(PhoneAuthPresenter presenter) {
        this.presenter = (PhoneAuthPresenter) presenter;
    }
}
