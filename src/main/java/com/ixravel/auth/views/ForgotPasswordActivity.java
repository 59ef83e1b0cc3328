/*
 * Email-based password reset screen acting as the SignInView of a SignInPresenter. onCreate
 * inflates the layout, binds the annotated views with ButterKnife and builds the presenter, which
 * onResume starts. Submitting shows a loading dialog and passes the trimmed email to resendCode.
 * openLink shows any non-empty message under the field. showInfo and showPhoneError raise an alert
 * whose OK button leaves the screen, and many other callbacks are empty.
 */
package com.ixravel.auth.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ViewTranslator;
import androidx.annotation.Nullable;

import app.auth.SignInPresenter;
import app.auth.SignInPresenterImpl;
import app.auth.SignInView;
import app.cache.AppCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.base.BaseActivity;

import java.util.HashMap;

public class ForgotPasswordActivity extends BaseActivity implements SignInView {

    /**
     * Built in onCreate and replaceable through setPresenter; onResume and the submit handler both
     * read it.
     */
    public SignInPresenter presenter;

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.email)
    public TextInputEditText email;
    @BindView(R.id.email_error)
    public TextView emailError;

    @BindView(R.id.submit)
    public MaterialButton submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        presenter = new SignInPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        presenter.start();
    }

    @Override
    public void setupTranslations() {
        ViewTranslator.setTranslatedText("forgot_password_message", message);
        email.setHint(AppCache.getInstance().translate("enter_email"));
        ViewTranslator.setTranslatedText("submit", submit);
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
        // finish follows onBackPressed, so the activity is finished whatever the back handling
        // does.
        back.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
        email.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            // Only Done is consumed; it runs the submit click and hides the keyboard, while other
            // actions return false.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit.performClick();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
                handled = true;
            }

            return handled;
        });

        submit.setOnClickListener(v -> {
            showLoadingDialog();
            // -1 fills the slot where the phone dialog passes its selected country index.
            presenter.resendCode(email.getText().toString().trim(), -1);
        });
    }

    @Override
    public void setPresenter(SignInPresenter presenter) {
        this.presenter = (SignInPresenter) presenter;
    }

    @Override
    public void navigateHome(String categories) {

    }

    @Override
    public void logEvent(String eventName, @Nullable HashMap<String, String> par, @Nullable String parName, @Nullable double parValue) {
        // Logs under "Login" with an empty name and 0.0, whatever eventName, parName and parValue
        // hold; only par is passed on.
        logEventAttributesMetric("Login", par, "", 0.0);
    }

    @Override
    public void openLink(String link) {
        // An empty string hides the error line; anything else is shown under the email field and
        // dismissDialogs is called.
        if (link.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(link);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showInfo(String info) {
        showAlertDialog("", info, AppCache.getInstance().translate("ok"), (dialog, which) -> {
            onBackPressed();
            finish();
        });
    }

    @Override
    public void showPhoneError(String message) {
        // Unlike showInfo, dismissDialogs runs before the alert is shown.
        dismissDialogs();
        showAlertDialog("", message, AppCache.getInstance().translate("ok"), (dialog, which) -> {
            onBackPressed();
            finish();
        });
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSignInResult(boolean isValidEmail, String userEmail, String userPassword, String dialCode, String id) {

    }

    @Override
    public void saveSession(String id, String email, String message) {

    }

    @Override
    public void showPasswordError(String passwordError) {

    }

    @Override
    public void showEmailError(String emailError) {

    }

    @Override
    public void showCodeError(String codeError) {

    }

    @Override
    public void showWarning(String warning) {

    }
}
