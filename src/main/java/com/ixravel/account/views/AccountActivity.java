/*
 * Shows the customer's account screen with name, phone, e-mail, bookmarked addresses, saved cards
 * and loyalty points, all filled in by an AccountPresenterImpl that calls back through the
 * AccountView methods. Each onResume shows a loading dialog and asks the presenter to start,
 * refresh the password state and load the customer's cards. setAddresses dismisses that dialog,
 * and hideLoading copies the cards from AppCache into the adapter's list. Log out ends the social
 * sign-in sessions, clears cached state, sets loggedOut and leaves through onBackPressed, which
 * always returns to MainActivity.
 */
package com.ixravel.account.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.account.adapters.AccountSavedCardsAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import account.profile.AccountPresenter;
import account.profile.AccountPresenterImpl;
import account.profile.AccountView;

import actions.ActionWrapper;
import adapters.AddressAdapter;
import config.AnalyticsManager;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;
import app.views.callbacks.DialogDismissListener;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import listeners.ClickDispatcher;
import com.facebook.login.LoginManager;

public class AccountActivity extends BaseActivity implements AccountView {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.action)
    public MaterialButton action;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.your_details_label)
    public TextView details;
    @BindView(R.id.bookmarked_addresses_label)
    public TextView bookmarkedAddressesLabel;
    @BindView(R.id.full_name)
    public TextView fullName;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.log_out)
    public MaterialButton logOut;
    @BindView(R.id.add_address)
    public MaterialButton addAddress;
    @BindView(R.id.saved_cards_label)
    public TextView savedCardsLabel;
    @BindView(R.id.rv_bookmarked_addresses)
    public RecyclerView rvAddresses;
    @BindView(R.id.rv_saved_cards)
    public RecyclerView rvSavedCards;
    @BindView(R.id.change_password)
    public MaterialButton changePassword;
    @BindView(R.id.revel_reward_point)
    public TextView revelRewardsPoint;
    @BindView(R.id.points_label)
    public TextView pointsLabel;

    /**
     * Created in onCreate and replaceable through setPresenter; the log-out click and the address
     * adapter use whichever instance is current.
     */
    public AccountPresenter presenter;

    /**
     * Set only by the log-out click, just before onBackPressed, so that the return intent carries
     * isFromLogOut; each new activity instance starts with false.
     */
    public boolean loggedOut = false;

    /**
     * Shared by reference with savedCardsAdapter: hideLoading refills this list in place and then
     * notifies the adapter, so reassigning the field would leave the adapter showing the old list.
     */
    public ArrayList savedCards = new ArrayList<>();
    public AccountSavedCardsAdapter savedCardsAdapter;

    public AnalyticsManager eventBus = AnalyticsManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        presenter = new AccountPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog shown here is dismissed in setAddresses or showMessage. The presenter calls
        // run on every resume, so coming back from ChangePasswordActivity or AddressActivity
        // refreshes the screen.
        showLoadingDialog();
        presenter.start();
        presenter.updatePasswordState();
        presenter.loadCustomerCards();
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        ScreenHelpers.h("back", back);
        androidx.activity.result.d_2.h("account", title);
        ScreenHelpers.h("edit_caps", action);
        // Keys passed to translateOrDefault fall back to the given English text when missing, and
        // several results are upper-cased before display.
        changePassword.setText(AppCache.getInstance().translateOrDefault("change_password_caps", "CHANGE PASSWORD").toUpperCase());
        androidx.activity.result.d_2.i("your_details_caps", "YOUR DETAILS", details);
        ScreenHelpers.h("logout_caps", logOut);
        androidx.activity.result.d_2.i("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES", bookmarkedAddressesLabel);
        addAddress.setText(AppCache.getInstance().translate("add_an_address_caps", "ADD AN ADDRESS"));
        savedCardsLabel.setText(AppCache.getInstance().translateOrDefault("saved_cards", "SAVED CARDS").toUpperCase());
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        action.setVisibility(View.VISIBLE);

        eventBus.fetch().addListener(new ActionWrapper(this, 9));
        back.setOnClickListener(new ClickDispatcher(this, 1));
        action.setOnClickListener(new DialogDismissListener(this, 0));
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out of Facebook login, then builds a Google sign-in client with default
                // sign-in options that request an ID token for AppHelper's client ID and the
                // e-mail, and signs that client out.
                LoginManager.getInstance().logOut();
                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                builder.requestIdToken(AppHelper.getGoogleClientId(AccountActivity.this));
                builder.requestEmail();
                GoogleSignInOptions gso = builder.build();
                new GoogleSignInClient(AccountActivity.this, gso).signOut();

                // syncAddresses runs before AppCache and AuthState are cleared, so any cached data
                // it reads synchronously is still present.
                presenter.syncAddresses();
                AppCache.getInstance().clear();
                AuthState.instance.clear();
                AuthState.instance.setValue(null);
                // Must be set before onBackPressed, which reads it to add the isFromLogOut extra.
                loggedOut = true;
                onBackPressed();
            }
        });

        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(TransitionAnimations.forwardEnter(), TransitionAnimations.forwardExit());
            }
        });

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addressIntent = new Intent(AccountActivity.this, AddressActivity.class);
                addressIntent.putExtra("fromAccount", true);
                startActivity(addressIntent);
                overridePendingTransition(TransitionAnimations.forwardEnter(), TransitionAnimations.forwardExit());
            }
        });

        // The null check keeps a single adapter around savedCards if setupViews runs more than
        // once.
        if (savedCardsAdapter == null) {
            savedCardsAdapter = new AccountSavedCardsAdapter(savedCards);
        }
        rvSavedCards.setAdapter(savedCardsAdapter);
    }

    @Override
    public void onBackPressed() {
        // Rather than popping the back stack, this always starts MainActivity with menu set to
        // true and home, cart and settings set to false, then finishes this activity.
        Intent backIntent = new Intent(AccountActivity.this, MainActivity.class);
        backIntent.putExtra("home", false);
        backIntent.putExtra("menu", true);
        backIntent.putExtra("cart", false);
        backIntent.putExtra("settings", false);
        if (loggedOut) backIntent.putExtra("isFromLogOut", true);
        // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead of creating
        // a new one.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(backIntent);
        overridePendingTransition(TransitionAnimations.backEnter(), TransitionAnimations.backExit());
        finish();
    }

    @Override
    public void setPresenter(AccountPresenter presenter) {
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public void setAddresses(ArrayList<Address> addresses) {
        // A non-empty list shows the RecyclerView with a new AddressAdapter, which is given the
        // presenter and false rather than the list. An empty list hides the RecyclerView. In both
        // cases the loading dialog from onResume is dismissed.
        if (addresses.size() > 0) {
            rvAddresses.setAdapter(new AddressAdapter(presenter, false));
            rvAddresses.setVisibility(View.VISIBLE);
        } else {
            rvAddresses.setVisibility(View.GONE);
        }
        dismissDialogs();
    }

    @Override
    public void showEmptyAddresses() {
    }

    @Override
    public void onProfileSaved() {
    }

    @Override
    public void onPasswordChanged() {
    }

    @Override
    public void onAccountDeleted() {
    }

    @Override
    public void showError(String title) {
        // Unlike showMessage, this does not call dismissDialogs before the alert.
        showAlertDialog("", title);
    }

    @Override
    public void showMessage(String title) {
        dismissDialogs();
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Replaces the shared list's contents with AppCache's customer cards, hides the label when
        // there are none, and notifies the adapter. It relies on setupViews having already created
        // savedCardsAdapter.
        savedCards.clear();
        savedCards.addAll(AppCache.getInstance().getCustomerCards());
        savedCardsLabel.setVisibility(savedCards.isEmpty() ? View.GONE : View.VISIBLE);
        savedCardsAdapter.notifyDataSetChanged();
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
    }

    @Override
    public void setNewPasswordError(String e) {
    }

    @Override
    public void setCurrentPasswordError(String e) {
    }

    /**
     * The phone is passed through PriceFormatter2 before display. For the app key below,
     * substring(1) is applied only to a non-empty phone; an empty one is left as it is.
     */
    @Override
    public void setProfileFields(String firstName, String lastName, String date, String phone, String email) {
        // Joined with one space; a null part prints as "null".
        fullName.setText(firstName + " " + lastName);

        // For this app key the leading digit is replaced by the country dialing code and the e-mail is hidden
        if (AppHelper.getAppKey().equalsIgnoreCase("SeIvRR5T2CPchbfa")) {
            // Example: with a dialing code of "+44" and the phone "07123", the result is
            // "+447123".
            if (!phone.isEmpty()) phone = AppCache.getInstance().getCountry().getDialingCode() + phone.substring(1);
            this.email.setVisibility(View.GONE);
        }

        phoneNumber.setText(PriceFormatter2.format(phone));
        // The text is set even when the field was hidden above; setRegisteredUser repeats the
        // app-key check, so a later call does not show it again.
        this.email.setText(email);
    }

    @Override
    public void setBirthDate(Date d, String s) {
    }

    @Override
    public void setRegisteredUser(boolean isRegistered) {
        // Visible only for registered users whose app key differs, compared case-insensitively,
        // from the one that hides the e-mail in setProfileFields.
        email.setVisibility(isRegistered && !AppHelper.getAppKey().equalsIgnoreCase("SeIvRR5T2CPchbfa") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPasswordSet(boolean isPasswordSet) {
        // Only accounts with a password get the button that opens ChangePasswordActivity.
        changePassword.setVisibility(isPasswordSet ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPointsText(Double pointsAmount) {
        // Both views become visible on the first call and are never hidden here. String.valueOf
        // shows 120.0 as "120.0" and null as "null".
        revelRewardsPoint.setVisibility(View.VISIBLE);
        pointsLabel.setVisibility(View.VISIBLE);
        revelRewardsPoint.setText(String.valueOf(pointsAmount));
        androidx.activity.result.d_2.i("loyalty_points", "points", pointsLabel);
    }

    @Override
    public void logEvent(String event, HashMap<String, String> attributes, String valueToSum, double clientDefinedParam) {
        // The event name, valueToSum and clientDefinedParam are ignored; every call is logged as
        // MyAccountView with the given attributes, null and 0.
        logEventAttributesMetric("MyAccountView", attributes, null, 0);
    }
}
