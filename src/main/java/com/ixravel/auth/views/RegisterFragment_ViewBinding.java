/*
 * Connects RegisterFragment's view fields to its inflated layout. For each field, the constructor
 * finds the view by id with Utils.findRequiredView, then checks and casts it to the field's
 * declared type with Utils.castView. ButterKnife.bind(this, v) in RegisterFragment builds this
 * class from the inflated view, so every annotated field is assigned before onCreateView returns.
 * The string given with each id names the field and appears in the error if the lookup or cast
 * fails.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.foodbasics.hamburgini.R;

/**
 * ButterKnife.bind returns this object as an Unbinder. Its constructor does all the work.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * target is the fragment whose fields are written, and source is the root view from
     * onCreateView. A view missing from source makes findRequiredView throw, and a view of another
     * type makes castView throw, so binding stops at the first field that fails.
     */
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", LinearLayout.class);
        // Label and error views are bound as TextView, matching the field types that
        // RegisterFragment sets text and visibility on.
        target.fullNameLabel = Utils.castView(Utils.findRequiredView(source, R.id.full_name_label, "field 'fullNameLabel'"), R.id.full_name_label, "field 'fullNameLabel'", TextView.class);
        target.fullNameError = Utils.castView(Utils.findRequiredView(source, R.id.full_name_error, "field 'fullNameError'"), R.id.full_name_error, "field 'fullNameError'", TextView.class);
        target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        // The spinner is bound as a Spinner, so RegisterFragment can attach its adapter and
        // item-selected listener to it.
        target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", Spinner.class);
        target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        // The username ids fill the email label, email error, email container and email input
        // fields, matching the @BindView ids in RegisterFragment.
        target.emailAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.username_label, "field 'emailAddressLabel'"), R.id.username_label, "field 'emailAddressLabel'", TextView.class);
        target.emailAddressError = Utils.castView(Utils.findRequiredView(source, R.id.username_error, "field 'emailAddressError'"), R.id.username_error, "field 'emailAddressError'", TextView.class);
        target.passwordLabel = Utils.castView(Utils.findRequiredView(source, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
        target.passwordError = Utils.castView(Utils.findRequiredView(source, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        target.or = Utils.castView(Utils.findRequiredView(source, R.id.or, "field 'or'"), R.id.or, "field 'or'", TextView.class);
        target.fullNameContainer = Utils.castView(Utils.findRequiredView(source, R.id.full_name_container, "field 'fullNameContainer'"), R.id.full_name_container, "field 'fullNameContainer'", CardView.class);
        target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        target.emailAddressContainer = Utils.castView(Utils.findRequiredView(source, R.id.username_container, "field 'emailAddressContainer'"), R.id.username_container, "field 'emailAddressContainer'", CardView.class);
        target.passwordContainer = Utils.castView(Utils.findRequiredView(source, R.id.password_container, "field 'passwordContainer'"), R.id.password_container, "field 'passwordContainer'", CardView.class);
        // The first_name id fills the firstName field, which RegisterFragment uses as the full
        // name input and sends trimmed on register.
        target.firstName = Utils.castView(Utils.findRequiredView(source, R.id.first_name, "field 'firstName'"), R.id.first_name, "field 'firstName'", EditText.class);
        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.emailAddress = Utils.castView(Utils.findRequiredView(source, R.id.username, "field 'emailAddress'"), R.id.username, "field 'emailAddress'", EditText.class);
        target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
        target.register = Utils.castView(Utils.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'", Button.class);
        // google is bound as a CardView, so the click listener RegisterFragment sets covers the
        // whole card, while tvGoogle holds its translated text.
        target.google = Utils.castView(Utils.findRequiredView(source, R.id.google, "field 'google'"), R.id.google, "field 'google'", CardView.class);
        target.tvGoogle = Utils.castView(Utils.findRequiredView(source, R.id.tvGoogle, "field 'tvGoogle'"), R.id.tvGoogle, "field 'tvGoogle'", TextView.class);
        target.languageContainer = Utils.castView(Utils.findRequiredView(source, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
        target.languageSegmented = Utils.castView(Utils.findRequiredView(source, R.id.language_segmented, "field 'languageSegmented'"), R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
        // linearLayout2 and ivHidePassword are the row and icon that the password watcher shows or
        // hides.
        target.linearLayout2 = Utils.castView(Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'"), R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.ivHidePassword = Utils.castView(Utils.findRequiredView(source, R.id.ivHidePassword, "field 'ivHidePassword'"), R.id.ivHidePassword, "field 'ivHidePassword'", ImageView.class);
    }

    /**
     * The body is empty, so calling unbind leaves every field set above pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
