/*
 * Fills every view field of an EditProfileActivity from the given source view, with one lookup per
 * field, all inside the constructor. Each lookup finds the view by id and fails if the id is
 * missing from the layout. It then casts the view to the field's declared widget type and fails
 * again if the type does not match. The activity's fields are set only once this constructor
 * returns, so any activity code that reads them must run after the binding has been created.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

import org.koin.android.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Source must be the inflated layout root that holds every id below. Assignments run top to
   * bottom, so if one lookup throws, the fields after it stay unset and the activity is left
   * partly bound.
   */
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    // The title id is resolved through the imported R class, while every later line names its R
    // class in full, so changing that import changes which id this line looks up.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    // The description string passed twice is used only to name the field in the exception thrown
    // when the view is missing or has the wrong type.
    target.back = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", MaterialButton.class);
    target.cart = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.cart, "field 'cart'"), com.foodbasics.hamburgini.R.id.cart, "field 'cart'", ConstraintLayout.class);
    // Label fields bind TextViews whose ids mirror the field names; the email pair below is the
    // exception.
    target.firstNameLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.first_name_label, "field 'firstNameLabel'"), com.foodbasics.hamburgini.R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
    target.lastNameLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.last_name_label, "field 'lastNameLabel'"), com.foodbasics.hamburgini.R.id.last_name_label, "field 'lastNameLabel'", TextView.class);
    target.dateOfBirthLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.date_of_birth_label, "field 'dateOfBirthLabel'"), com.foodbasics.hamburgini.R.id.date_of_birth_label, "field 'dateOfBirthLabel'", TextView.class);
    target.dateOfBirth = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.date_of_birth, "field 'dateOfBirth'"), com.foodbasics.hamburgini.R.id.date_of_birth, "field 'dateOfBirth'", TextView.class);
    target.genderLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.gender_label, "field 'genderLabel'"), com.foodbasics.hamburgini.R.id.gender_label, "field 'genderLabel'", TextView.class);
    // The email label and input bind to username ids rather than email ids, so renaming either the
    // field or the layout id means changing the matching string and id here together.
    target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.username_label, "field 'emailAddressLabel'"), com.foodbasics.hamburgini.R.id.username_label, "field 'emailAddressLabel'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_label, "field 'phoneNumberLabel'"), com.foodbasics.hamburgini.R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    // There are five error TextViews, one each for first name, last name, phone number, new
    // password and confirm password; no error view is bound for email or date of birth.
    target.firstNameError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.first_name_error, "field 'firstNameError'"), com.foodbasics.hamburgini.R.id.first_name_error, "field 'firstNameError'", TextView.class);
    target.lastNameError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.last_name_error, "field 'lastNameError'"), com.foodbasics.hamburgini.R.id.last_name_error, "field 'lastNameError'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'"), com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.newPasswordError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.new_password_error, "field 'newPasswordError'"), com.foodbasics.hamburgini.R.id.new_password_error, "field 'newPasswordError'", TextView.class);
    target.confirmPasswordError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.confirm_password_error, "field 'confirmPasswordError'"), com.foodbasics.hamburgini.R.id.confirm_password_error, "field 'confirmPasswordError'", TextView.class);
    // The editable inputs are cast to EditText, so a layout that swaps one for a plain TextView
    // fails here at bind time rather than later.
    target.firstName = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.first_name, "field 'firstName'"), com.foodbasics.hamburgini.R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.last_name, "field 'lastName'"), com.foodbasics.hamburgini.R.id.last_name, "field 'lastName'", EditText.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.email = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.username, "field 'email'"), com.foodbasics.hamburgini.R.id.username, "field 'email'", EditText.class);
    target.newPassword = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.new_password, "field 'newPassword'"), com.foodbasics.hamburgini.R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPassword = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.confirm_password, "field 'confirmPassword'"), com.foodbasics.hamburgini.R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // Containers are cast to their concrete layout classes: gender and password must be
    // LinearLayouts, while the email container below must be a CardView and also uses a username
    // id.
    target.genderContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.gender_container, "field 'genderContainer'"), com.foodbasics.hamburgini.R.id.gender_container, "field 'genderContainer'", LinearLayout.class);
    target.passwordContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.password_container, "field 'passwordContainer'"), com.foodbasics.hamburgini.R.id.password_container, "field 'passwordContainer'", LinearLayout.class);
    // Gender is bound as a Spinner rather than a text input.
    target.genderSpinner = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.gender_spinner, "field 'genderSpinner'"), com.foodbasics.hamburgini.R.id.gender_spinner, "field 'genderSpinner'", Spinner.class);
    target.emailContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.username_container, "field 'emailContainer'"), com.foodbasics.hamburgini.R.id.username_container, "field 'emailContainer'", CardView.class);
    // Both action buttons are MaterialButtons, the same type as back above.
    target.update = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.update, "field 'update'"), com.foodbasics.hamburgini.R.id.update, "field 'update'", MaterialButton.class);
    target.delete = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.delete, "field 'delete'"), com.foodbasics.hamburgini.R.id.delete, "field 'delete'", MaterialButton.class);
    // The address section binds to bookmarked-address ids even though its fields are named
    // addressLabel and rvAddresses.
    target.addressLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.bookmarked_addresses_label, "field 'addressLabel'"), com.foodbasics.hamburgini.R.id.bookmarked_addresses_label, "field 'addressLabel'", TextView.class);
    // Only the RecyclerView instances are bound here; this class sets no adapter or layout manager
    // on them.
    target.rvAddresses = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.rv_bookmarked_addresses, "field 'rvAddresses'"), com.foodbasics.hamburgini.R.id.rv_bookmarked_addresses, "field 'rvAddresses'", RecyclerView.class);
    // Saved cards use the same label-plus-list pair as addresses, and the lookup after this is the
    // last point where the constructor can throw.
    target.savedCardsLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.saved_cards_label, "field 'savedCardsLabel'"), com.foodbasics.hamburgini.R.id.saved_cards_label, "field 'savedCardsLabel'", TextView.class);
    target.rvSavedCards = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.rv_saved_cards, "field 'rvSavedCards'"), com.foodbasics.hamburgini.R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
