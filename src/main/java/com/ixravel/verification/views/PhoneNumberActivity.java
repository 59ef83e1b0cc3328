/*
 * Screen where the user enters or confirms a phone number and asks for a verification code to be
 * sent to it. onCreate binds the views, creates a PhoneAuthPresenterImpl with this activity as its
 * view, and copies the launch extras into fields. onResume calls presenter.start() each time the
 * screen comes to the front. Pressing verify shows a loading dialog and passes customerId and the
 * cleaned number to presenter.resendCode. onCodeResent then opens CodeActivity with the same flags
 * and credentials, and showPhoneError shows or hides the inline error line.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import auth.phone.PhoneAuthPresenter;
import auth.phone.PhoneAuthPresenterImpl;
import auth.phone.PhoneAuthView;

import androidx.activity.result.ViewTranslator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;

import app.cache.PriceFormatter2;

import fonts.AppFonts;

import java.util.HashMap;

public class PhoneNumberActivity extends BaseActivity implements PhoneAuthView {
  @BindView(com.foodbasics.hamburgini.R.id.back)
  public ImageButton back;
  @BindView(org.koin.android.R.id.title)
  public TextView title;
  @BindView(com.foodbasics.hamburgini.R.id.enter)
  public TextView enter;
  @BindView(com.foodbasics.hamburgini.R.id.phone_number_error)
  public TextView phoneNumberError;
  @BindView(com.foodbasics.hamburgini.R.id.send)
  public TextView send;
  @BindView(com.foodbasics.hamburgini.R.id.phone_number)
  public EditText phoneNumber;
  @BindView(com.foodbasics.hamburgini.R.id.verify)
  public MaterialButton verify;
  public PhoneAuthPresenter presenter;
  /**
   * Each flag and string below keeps its default (false or empty) when the launching intent lacks
   * the matching extra, and onCodeResent passes it on unchanged to CodeActivity.
   */
  public boolean orderHistory = false;
  public boolean cart = false;
  public boolean orderType = false;
  public boolean favoriteHome = false;
  public boolean favoriteMenuItem = false;
  public String customerId = "";
  /**
   * Only pre-fills the field in setupViews; the number sent to the presenter and forwarded on is
   * read back from the field.
   */
  public String savedPhoneNumber = "";
  public String email = "";
  public String password = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.foodbasics.hamburgini.R.layout.activity_phone_number);
    ButterKnife.bind(this);
    presenter = new PhoneAuthPresenterImpl(this);
    // Extras are read only here, so an intent delivered later through onNewIntent does not change
    // these fields.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("order_history")) {
        orderHistory = extras.getBoolean("order_history");
      }
      if (extras.containsKey("cart")) {
        cart = extras.getBoolean("cart");
      }
      if (extras.containsKey("order_type")) {
        orderType = extras.getBoolean("order_type");
      }
      if (extras.containsKey("favorite_home")) {
        favoriteHome = extras.getBoolean("favorite_home");
      }
      if (extras.containsKey("favorite_menu_item")) {
        favoriteMenuItem = extras.getBoolean("favorite_menu_item");
      }
      if (extras.containsKey("customer_id")) {
        customerId = extras.getString("customer_id");
      }
      if (extras.containsKey("phone_number")) {
        savedPhoneNumber = extras.getString("phone_number");
      }
      if (extras.containsKey("email")) {
        email = extras.getString("email");
      }
      if (extras.containsKey("password")) {
        password = extras.getString("password");
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Later getIntent() calls return this newest intent, but the fields filled in onCreate keep
    // their first values.
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the foreground, not only after onCreate.
    presenter.start();
  }

  @Override
  public void onFavoritesLoaded() {
  }

  @Override
  public void setupFonts() {
    phoneNumber.setTypeface(AppFonts.instance.regular);
  }

  @Override
  public void setupTranslations() {
    ViewTranslator.setTranslatedText("phone_verification", title);
    ViewTranslator.setTranslatedText("enter_phone_number_caps", enter);
    ViewTranslator.setTranslatedText("send_code_to_number", send);
    ViewTranslator.setTranslatedText("send_verification_code", verify);
  }

  @Override
  public void setupViews() {
    back.setOnClickListener(v -> onBackPressed());
    // The field is cleared before the saved number is appended, so a repeated call does not add a
    // second copy.
    phoneNumber.setText("");
    // The saved number goes in before the watcher below is attached, so this fill is not passed
    // through afterTextChanged.
    phoneNumber.append(PriceFormatter2.formatPhoneNumber(savedPhoneNumber));
    TextWatcher phoneNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The watcher detaches itself while it rewrites the text. Otherwise setText would fire
        // afterTextChanged again and recurse without end.
        phoneNumber.removeTextChangedListener(this);
        phoneNumber.setText(PriceFormatter2.formatPhoneNumber(phoneNumber.getText().toString()));
        // setText moves the cursor to the start, so it is put back at the end. An edit made in the
        // middle of the number therefore still leaves the cursor at the end.
        phoneNumber.setSelection(phoneNumber.getText().length());
        phoneNumber.addTextChangedListener(this);
      }
    };
    phoneNumber.addTextChangedListener(phoneNumberWatcher);
    verify.setOnClickListener(v -> {
      // Of the callbacks in this class, only showPhoneError with a non-empty message calls
      // dismissDialogs.
      showLoadingDialog();
      // Example: a field holding "+1 555" is trimmed, loses its plus to give "1 555", and that
      // string goes to cleanPhoneNumber.
      presenter.resendCode(customerId, PriceFormatter2.cleanPhoneNumber(phoneNumber.getText().toString().trim().replace("+", "")));
    });
  }

  @Override
  public void setPresenter(PhoneAuthPresenter presenter) {
    this.presenter = (PhoneAuthPresenter) presenter;
  }

  @Override
  public void showError(String error) {
    // The alert has an empty title, so only the message text is shown.
    showAlertDialog("", error);
  }

  @Override
  public void showPhoneError(String error) {
    // An empty message hides the error line and leaves any open dialog in place. A non-empty one
    // shows the line and dismisses dialogs, such as the loading dialog opened by verify.
    if (error.isEmpty()) {
      phoneNumberError.setVisibility(View.GONE);
    } else {
      phoneNumberError.setText(error);
      phoneNumberError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void showCodeError(String error) {
  }

  @Override
  public void showResendError(String error) {
  }

  @Override
  public void onCodeResent() {
    // Uses the same extra keys that onCreate reads, so CodeActivity receives the same flags,
    // customer and credentials.
    Intent intent = new Intent(PhoneNumberActivity.this, CodeActivity.class);
    intent.putExtra("order_history", orderHistory);
    intent.putExtra("cart", cart);
    intent.putExtra("order_type", orderType);
    intent.putExtra("favorite_home", favoriteHome);
    intent.putExtra("favorite_menu_item", favoriteMenuItem);
    intent.putExtra("customer_id", customerId);
    intent.putExtra("email", email);
    intent.putExtra("password", password);
    // CodeActivity gets the number as displayed (formatted and trimmed), not the cleaned form that
    // was sent to the presenter.
    intent.putExtra("phone_number", phoneNumber.getText().toString().trim());
    startActivity(intent);
  }

  @Override
  public void logEvent(String code, HashMap<String, String> data, String source, double value) {
    logEventAttributesMetric(code, data, null, 0);
  }
}
