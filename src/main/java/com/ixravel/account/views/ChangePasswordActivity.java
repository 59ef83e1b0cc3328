/*
 * Change-password screen implementing AccountView. The confirm button shows a loading dialog and
 * passes the three field texts to a presenter, which answers through the per-field error
 * callbacks, showError or onPasswordChanged. Each field error hides its message for an empty
 * string; a non-empty one dismisses the loading dialog and shows the text under its field. On
 * success a translated toast appears and the screen leaves through onBackPressed and finish.
 * Callbacks for which this screen has no views are left empty.
 */
package com.ixravel.account.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import account.profile.AccountPresenter;
import account.profile.AccountPresenterImpl;
import account.profile.AccountView;

import app.cache.AppCache;
import listeners.ClickDispatcher;

public class ChangePasswordActivity extends BaseActivity implements AccountView {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.action)
    public MaterialButton action;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.current_password)
    public EditText currentPassword;
    @BindView(R.id.new_password)
    public EditText newPassword;
    @BindView(R.id.confirm_new_password)
    public EditText confirmNewPassword;
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.current_password_label)
    public TextView currentPasswordLabel;
    @BindView(R.id.new_password_label)
    public TextView newPasswordLabel;
    @BindView(R.id.confirm_new_password_label)
    public TextView confirmNewPasswordLabel;
    @BindView(R.id.current_password_error)
    public TextView currentPasswordError;
    @BindView(R.id.new_password_error)
    public TextView newPasswordError;
    @BindView(R.id.confirm_new_password_error)
    public TextView confirmNewPasswordError;

    public AccountPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // A separate presenter instance from the account screen's, bound to this view.
        presenter = new AccountPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the account screen, no loading dialog is shown on resume.
        presenter.start();
        presenter.updatePasswordState();
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        ScreenHelpers.h("back", back);
        // translate is called with the key alone here, while the other labels pass English
        // defaults.
        title.setText(AppCache.getInstance().translate("change_password_caps").toUpperCase());
        confirm.setText(AppCache.getInstance().translateOrDefault("confirm_update_caps", "CONFIRM UPDATE").toUpperCase());
        confirmNewPasswordLabel.setText(AppCache.getInstance().translateOrDefault("confirm_new_password", "CONFIRM NEW PASSWORD").toUpperCase());
        newPasswordLabel.setText(AppCache.getInstance().translateOrDefault("new_password", "NEW PASSWORD").toUpperCase());
        currentPasswordLabel.setText(AppCache.getInstance().translateOrDefault("current_password", "CURRENT PASSWORD").toUpperCase());
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        action.setVisibility(View.GONE);

        // Back goes through ClickDispatcher with 2, where the account screen uses 1.
        back.setOnClickListener(new ClickDispatcher(this,2));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request so that the error and success callbacks
                // have one to dismiss. The texts are passed as typed, with no trimming or local
                // checks.
                showLoadingDialog();
                presenter.changePassword(currentPassword.getText().toString(), newPassword.getText().toString(), confirmNewPassword.getText().toString());
            }
        });
    }

    @Override
    public void setPresenter(AccountPresenter presenter) {
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public void setAddresses(ArrayList<Address> addresses) {
    }

    @Override
    public void showEmptyAddresses() {
    }

    @Override
    public void onProfileSaved() {
    }

    @Override
    public void onPasswordChanged() {
        // The loading dialog is dismissed first. A NullPointerException in the toast or navigation
        // is only printed, which leaves this screen open.
        dismissDialogs();
        try {
            Toast.makeText(this, AppCache.getInstance().translateOrDefault("password_updated", "Password Updated"), Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountDeleted() {
    }

    @Override
    public void showError(String title) {
        // Unlike the field errors, a general error always dismisses the loading dialog before the
        // alert.
        dismissDialogs();
        showAlertDialog("", title);
    }

    @Override
    public void showMessage(String title) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setFirstNameError(String e) {
    }

    @Override
    public void setLastNameError(String e) {
    }

    @Override
    public void setPhoneError(String e) {
    }

    @Override
    public void setEmailError(String e) {
    }

    @Override
    public void setConfirmPasswordError(String e) {
        // The dialog is dismissed even for an empty message. A null message throws inside the try
        // and is only printed, so the error view keeps its previous state.
        dismissDialogs();
        try {
            if (e.isEmpty()) {
                confirmNewPasswordError.setVisibility(View.GONE);
            } else {
                dismissDialogs();
                confirmNewPasswordError.setText(e);
                confirmNewPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setNewPasswordError(String e) {
        // Unlike setConfirmPasswordError, an empty message leaves the loading dialog up; only a
        // non-empty one dismisses it. A null message is caught and printed.
        try {
            if (e.isEmpty()) {
                newPasswordError.setVisibility(View.GONE);
            } else {
                dismissDialogs();
                newPasswordError.setText(e);
                newPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setCurrentPasswordError(String e) {
        // Follows the same rule as setNewPasswordError: empty hides the message, non-empty
        // dismisses the dialog and shows the text, and null is caught and printed.
        try {
            if (e.isEmpty()) {
                currentPasswordError.setVisibility(View.GONE);
            } else {
                dismissDialogs();
                currentPasswordError.setText(e);
                currentPasswordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setProfileFields(String firstName, String lastName, String date, String phone, String email) {
    }

    @Override
    public void setBirthDate(Date d, String s) {
    }

    @Override
    public void setRegisteredUser(boolean isRegistered) {
    }

    @Override
    public void setPasswordSet(boolean isPasswordSet) {
    }

    @Override
    public void setPointsText(Double pointsAmount) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> attributes, String valueToSum, double clientDefinedParam) {
        // As on the account screen, the event name and the extra arguments are ignored, and the
        // metric is logged as MyAccountView.
        logEventAttributesMetric("MyAccountView", attributes, null, 0);
    }

}
