/*
 * Drives the edit-profile screen as the view half of an AccountPresenterImpl. onCreate binds the
 * widgets and creates the presenter; each onResume asks it to start, refresh the password state
 * and load addresses, and the AccountView methods receive profile fields, the birth date,
 * addresses and validation errors to show. The update button checks the two new-password fields
 * locally, then hands the trimmed form values to saveProfile. A loading dialog opened on update is
 * closed by dismissDialogs from the non-empty error setters, the save and delete callbacks and
 * setAddresses, and one concept key switches the email and phone fields between hidden, editable
 * and read-only.
 */
package com.ixravel.account.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.views.callbacks.DatePickerListener;
import app.views.callbacks.NoOpDateSetListener;
import app.views.callbacks.DialogDismissListener;
import app.views.callbacks.DialogDismissListener2;
import app.views.callbacks.PhoneNumberWatcher;
import app.views.callbacks.SpinnerColorListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.account.adapters.AccountDeleteSavedCardsAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import account.profile.AccountPresenter;
import account.profile.AccountPresenterImpl;
import account.profile.AccountView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;

import app.payment.dialogs.DeleteCardDialog;

import listeners.ClickDispatcher;

import app.views.callbacks.ShowPickerClickListener;

import actions.ActionWrapper;

import adapters.AddressAdapter;
import adapters.GenderSpinnerAdapter;

public class EditProfileActivity extends BaseActivity implements AccountView {
    /**
     * Threshold used by setAddresses: a list with more entries than this, so at least one, shows
     * the address section.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.update)
    public MaterialButton update;
    @BindView(R.id.delete)
    public MaterialButton delete;
    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;
    @BindView(R.id.last_name_label)
    public TextView lastNameLabel;
    @BindView(R.id.last_name)
    public EditText lastName;
    @BindView(R.id.last_name_error)
    public TextView lastNameError;
    @BindView(R.id.date_of_birth_label)
    public TextView dateOfBirthLabel;
    @BindView(R.id.date_of_birth)
    public TextView dateOfBirth;
    @BindView(R.id.gender_label)
    public TextView genderLabel;
    @BindView(R.id.gender_spinner)
    public Spinner genderSpinner;
    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;
    @BindView(R.id.email_address)
    public EditText email;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.new_password)
    public EditText newPassword;
    @BindView(R.id.new_password_error)
    public TextView newPasswordError;
    @BindView(R.id.confirm_new_password)
    public EditText confirmPassword;
    @BindView(R.id.confirm_new_password_error)
    public TextView confirmPasswordError;
    @BindView(R.id.address_label)
    public TextView addressLabel;
    @BindView(R.id.gender_container)
    public LinearLayout genderContainer;
    @BindView(R.id.email_container)
    public CardView emailContainer;
    @BindView(R.id.password_cotainer)
    public LinearLayout passwordContainer;
    @BindView(R.id.rv_addresses)
    public RecyclerView rvAddresses;
    /**
     * Created in onCreate and replaced whenever setPresenter is called; the lifecycle and click
     * handlers use whichever instance is current.
     */
    public AccountPresenter presenter;
    
    
    /**
     * Built once in setupViews and kept across later calls, holding a reference to the cards list
     * below.
     */
    public AccountDeleteSavedCardsAdapter adapter;
    @BindView(R.id.rv_saved_cards)
    public RecyclerView rvSavedCards;
    @BindView(R.id.saved_cards_label)
    public TextView savedCardsLabel;
    /**
     * Raw list shared with the saved-cards adapter; setupViews clears and refills this same
     * object, so the adapter sees new contents without being rebuilt.
     */
    public ArrayList cards = new ArrayList<>();
    public DeleteCardDialog deleteCardDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding runs before the presenter is created, so every bound field is already set when
        // the presenter is constructed with this view.
        ButterKnife.bind(this);
        presenter = new AccountPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These presenter calls run on every resume, not only the first, so they repeat each time
        // the screen returns to the foreground.
        presenter.start();
        presenter.updatePasswordState();
        
        // The addresses come from the "locations" string extra of the launching intent; a bundle
        // without that key yields an empty string.
        presenter.loadAddresses(getIntent().getExtras().getString("locations", ""));
    }

    @Override
    public void setPresenter(AccountPresenter presenter) {
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        back.setOnClickListener(new ClickDispatcher(this, 3));
        genderContainer.setOnClickListener(new DialogDismissListener(this, 1));
        // For this one concept key the email label and its container are hidden; setProfileFields
        // checks the same key to lock the phone and unlock the email.
        if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            emailAddressLabel.setVisibility(View.GONE);
            emailContainer.setVisibility(View.GONE);
        }
        // Pressing Done on the confirm field submits the form through the update button's click
        // handler and then hides the keyboard; any other IME action returns false so the default
        // handling runs.
        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    update.performClick();
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(confirmPassword.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog opened here stays up until dismissDialogs runs, which the
                // non-empty error setters and onProfileSaved do.
                showLoadingDialog();
                // The confirm text must match the new password. Its content is never passed to
                // saveProfile.
                Objects.requireNonNull(confirmPassword.getText().toString());
                // Both sides are trimmed before comparing, so "abc " and "abc" match, and two
                // empty fields also match and go on to saveProfile. On a mismatch the message goes
                // through setCurrentPasswordError, which writes into the confirm-password error
                // view and dismisses the loading dialog.
                if (!confirmPassword.getText().toString().trim().equals(newPassword.getText().toString().trim())) {
                    setCurrentPasswordError(AppCache.getInstance().translate("passwords_do_not_match", "Passwords do not match"));
                    return;
                }
                // The phone has every "+" removed before normalization, and the email comes from
                // the cached customer rather than the email field, so text typed into that field
                // is not part of this call.
                presenter.saveProfile(firstName.getText().toString().trim(), lastName.getText().toString().trim(),
                        dateOfBirth.getText().toString(),
                        (String) genderSpinner.getSelectedItem(),
                        PriceFormatter2.normalizePhone(phoneNumber.getText().toString().trim().replace("+", "")),
                        AuthState.INSTANCE.getCustomer().getAttributes().getEmail(),
                        newPassword.getText().toString().trim());
            }
        });
        
        
        // The adapter is created only on the first call; later calls reuse it and only refresh the
        // shared list.
        if(adapter == null){
            adapter = new AccountDeleteSavedCardsAdapter(cards, new ActionWrapper(this, 10));
        }
        rvSavedCards.setAdapter(adapter);
        // Cleared before refilling so cards from an earlier call do not pile up; the label is
        // hidden when the cache holds no cards.
        cards.clear();
        cards.addAll(AppCache.getInstance().getCustomerCards());
        savedCardsLabel.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();

    }


    @Override
    public void setupFonts() {

    }

    @Override
    public void setRegisteredUser(boolean registered) {

    }

    @Override
    public void setPasswordSet(boolean set) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onProfileSaved() {
        // Dismisses, shows the toast and leaves the screen in that order; a NullPointerException
        // from any step is caught and ignored, so the steps after it are skipped.
        try {
            dismissDialogs();
            Toast.makeText(this, AppCache.getInstance().translate("profile_updated"), Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void logEvent(String event, HashMap<String, String> params, String deviceCollectorId, double totalPayment) {
        // Always logs under the fixed name "MyAccountView" with the given params; the event name,
        // collector id and payment total are not used.
        logEventAttributesMetric("MyAccountView", params, null, 0);
    }

    @Override
    public void onAccountDeleted() {
        dismissDialogs();
        AccountDialogFragment dialog = new AccountDialogFragment();
        dialog.show(getSupportFragmentManager(), "AccountDialogFragment");
        try {
            // A Handler created with no arguments posts to the looper of the calling thread, so
            // the step runs 2300 ms after the dialog is shown; an exception while scheduling is
            // printed and the dialog stays up.
            Handler handler = new Handler();
            handler.postDelayed(new androidx.activity.DeferredStep(this, 19), 2300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void setPointsText(Double points) {

    }

    @Override
    public void setFirstNameError(String error) {
        // Shared pattern of the error setters: an empty message hides the error view, any other
        // message sets and shows it and closes open dialogs, ending the loading dialog the update
        // button opened. A null message throws on isEmpty.
        if (error.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(error);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void setLastNameError(String error) {
        if (error.isEmpty()) {
            lastNameError.setVisibility(View.GONE);
        } else {
            lastNameError.setText(error);
            lastNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void setEmailError(String error) {

    }

    @Override
    public void setPhoneError(String error) {
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void setNewPasswordError(String error) {
        if (error.isEmpty()) {
            newPasswordError.setVisibility(View.GONE);
        } else {
            newPasswordError.setText(error);
            newPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }

    }

    @Override
    public void setConfirmPasswordError(String error) {

    }

    @Override
    public void setCurrentPasswordError(String error) {
        // Writes into the confirm-password error view rather than a view of its own; the update
        // button uses this path for its mismatch message.
        if (error.isEmpty()) {
            confirmPasswordError.setVisibility(View.GONE);
        } else {
            confirmPasswordError.setText(error);
            confirmPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void setupTranslations() {
        com.google.android.material.datepicker.ScreenHelpers.h("back", back);
        androidx.activity.result.d_2.h("account", title);
        androidx.activity.result.d_2.h("first_name", firstNameLabel);
        androidx.activity.result.d_2.i("last_name", "LAST NAME", lastNameLabel);
        androidx.activity.result.d_2.i("date_of_birth_caps", "DATE OF BIRTH", dateOfBirthLabel);
        androidx.activity.result.d_2.i("gender_caps",
                "GENDER", genderLabel);
        androidx.activity.result.d_2.h("email_address", emailAddressLabel);
        androidx.activity.result.d_2.h("phone_number", phoneNumberLabel);
        // Hints take the translate result with no default text, unlike the button labels below,
        // which pass an English default as the second argument.
        firstName.setHint(AppCache.getInstance().translate("enter_first_name"));
        lastName.setHint(AppCache.getInstance().translate("enter_last_name"));
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number_caps"));
        email.setHint(AppCache.getInstance().translate("enter_email"));
        newPassword.setHint(AppCache.getInstance().translate("enter_new_password"));
        confirmPassword.setHint(AppCache.getInstance().translate("confirm_new_password"));
        androidx.activity.result.d_2.h("bookmarked_addresses_caps", addressLabel);
        update.setText(AppCache.getInstance().translate("update_account_caps", "UPDATE"));
        delete.setText(AppCache.getInstance().translate("delete_account_caps", "DELETE ACCOUNT"));
        //Translation for saved cards
        savedCardsLabel.setText(AppCache.getInstance().translate("saved_cards", "SAVED CARDS").toUpperCase());
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String errorMessage) {
        // Shown with an empty title and the message as the body.
        showAlertDialog("", errorMessage);
    }

    @Override
    public void setBirthDate(Date date, String birthdate) {
        Calendar newCalendar = Calendar.getInstance();

        // A non-empty birthdate string is shown in black and starts the picker on the given date;
        // otherwise the picker starts on today and the field shows the translated placeholder in
        // the last-name field's hint color, so it looks unfilled.
        if (birthdate != null && !birthdate.isEmpty()) {
            newCalendar.setTime(date);
            dateOfBirth.setText(birthdate);
            dateOfBirth.setTextColor(Color.BLACK);

        } else {
            newCalendar.setTime(new Date());
            androidx.activity.result.d_2.i("select_dob", "Select date of birth", dateOfBirth);
            dateOfBirth.setTextColor(lastName.getCurrentHintTextColor());

        }

        // The calendar's month is zero-based as the dialog expects, so 12 March 1990 opens the
        // picker on year 1990, month 2, day 12. The constructor's listener does nothing; the
        // choice is handled by the positive button's listener, which gets the same dialog and
        // calendar.
        final DatePickerDialog dialog = new DatePickerDialog(this, NoOpDateSetListener.instance, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked: the maximum is the current time at the moment this method
        // runs.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, AppCache.getInstance().translate("select", "SELECT"), new DatePickerListener(this, dialog, newCalendar));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, AppCache.getInstance().translate("cancel", "CANCEL"), DialogDismissListener2.DISMISS_PROFILE);

        // Each call builds a new dialog and replaces the click listener, so the field always opens
        // the most recent one.
        dateOfBirth.setOnClickListener(new ShowPickerClickListener(dialog, 3));
    }

    @Override
    public void setProfileFields(String firstName, String lastName, String gender, String phone, String email) {
        // append adds to any text already in the field, so these fields hold just the passed
        // values only when they start out empty.
        this.firstName.append(firstName);
        this.lastName.append(lastName);
        List<String> genderOptions = presenter.getGenderOptions();


        ArrayAdapter<String> adapter = new GenderSpinnerAdapter(this, genderOptions);
        adapter.setDropDownViewResource(R.layout.item_account_spinner);
        genderSpinner.setAdapter(adapter);
        // The selected position comes from the presenter mapping the gender string onto the option
        // list fetched above.
        genderSpinner.setSelection(presenter.genderToIndex(gender));
        genderSpinner.setOnItemSelectedListener(new SpinnerColorListener(this));
        if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            // For this concept key the leading character of the phone is replaced by the concept's
            // dialing code. For example, "0501234567" with code "+966" becomes "+966501234567".
            // The phone then becomes read-only and the email editable. An empty phone is left as
            // it is.
            if (!phone.isEmpty()) phone = AppCache.getInstance().getConcept().getDialingCode() + phone.substring(1);
            this.email.setEnabled(true);
            this.phoneNumber.setEnabled(false);
        } else {
            // Outside that concept the email is locked and the phone keeps its default enabled
            // state.
            this.email.setEnabled(false);
        }
        this.phoneNumber.append(PriceFormatter2.formatPhone(phone));
        this.email.append(email);
        // The watcher is added after the initial text is appended, so the formatted starting value
        // does not pass through it; each call adds one more watcher.
        PhoneNumberWatcher watcher = new PhoneNumberWatcher(this);
        this.phoneNumber.addTextChangedListener(watcher);
        // Delete is shown only when the cached customer's account type equals "full", ignoring
        // case.
        boolean deleteVisible = AuthState.INSTANCE.getCustomer().getAttributes().getAccountType().equalsIgnoreCase("full");
        delete.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new ShowPickerClickListener(this));
    }

    @Override
    public void showEmptyAddresses() {
        addressLabel.setVisibility(View.GONE);
        rvAddresses.setVisibility(View.GONE);
    }

    @Override
    public void setAddresses(ArrayList<Address> addresses) {
        int visibility = View.GONE;
        // With at least one address the label and list are shown with a fresh adapter built from
        // the presenter; with none both stay hidden. Either way open dialogs are closed
        // afterwards.
        if (addresses.size() > DEFAULT_VALUE) {
            addressLabel.setVisibility(View.VISIBLE);
            AddressAdapter adapter = new AddressAdapter(presenter, true);
            rvAddresses.setAdapter(adapter);
            visibility = View.VISIBLE;
        } else {
            addressLabel.setVisibility(View.GONE);
        }
        rvAddresses.setVisibility(visibility);
        dismissDialogs();
    }
}
