/*
 * Assigns each of the dialog fragment's twelve view fields from a root view, with a required
 * lookup and a typed cast for each.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class ForgotPasswordDialogFragment_ViewBinding implements Unbinder {

    /**
     * The layout passed in must hold every one of these ids with a matching view class.
     * findRequiredView throws if an id is absent and castView throws if the view has another type,
     * so a missing or changed view fails at bind time rather than later.
     */
    public ForgotPasswordDialogFragment_ViewBinding(ForgotPasswordDialogFragment forgotPasswordDialogFragment, View view) {
        // The description strings name the target field and appear in the exception message when a
        // lookup or cast fails.
        forgotPasswordDialogFragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        forgotPasswordDialogFragment.content = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.content, "field 'content'"), org.koin.android.R.id.content, "field 'content'", ConstraintLayout.class);
        forgotPasswordDialogFragment.phoneNumberSuccessContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number_success_container, "field 'phoneNumberSuccessContainer'"), com.foodbasics.hamburgini.R.id.phone_number_success_container, "field 'phoneNumberSuccessContainer'", ConstraintLayout.class);
        // The card is the view that both the entry and exit animations run on, so show and dismiss
        // both need it.
        forgotPasswordDialogFragment.card = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.card, "field 'card'"), com.foodbasics.hamburgini.R.id.card, "field 'card'", CardView.class);
        forgotPasswordDialogFragment.close = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.close, "field 'close'"), com.foodbasics.hamburgini.R.id.close, "field 'close'", ImageButton.class);
        forgotPasswordDialogFragment.title = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        forgotPasswordDialogFragment.subtitle = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.subtitle, "field 'subtitle'"), com.foodbasics.hamburgini.R.id.subtitle, "field 'subtitle'", TextView.class);
        forgotPasswordDialogFragment.phoneNumberError = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'"), com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        forgotPasswordDialogFragment.phoneNumberSuccess = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number_success, "field 'phoneNumberSuccess'"), com.foodbasics.hamburgini.R.id.phone_number_success, "field 'phoneNumberSuccess'", TextView.class);
        // Bound as Spinner and EditText, the types that setupViews calls setAdapter and
        // addTextChangedListener on.
        forgotPasswordDialogFragment.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), com.foodbasics.hamburgini.R.id.phone_number_prefix, "field 'phoneNumberPrefix'", Spinner.class);
        forgotPasswordDialogFragment.phoneNumber = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", EditText.class);
        // Bound as a plain Button, which the fragment enables, disables and recolours from its
        // text watcher.
        forgotPasswordDialogFragment.submit = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.submit, "field 'submit'"), com.foodbasics.hamburgini.R.id.submit, "field 'submit'", Button.class);
    }

    /**
     * Releases nothing, so the fields keep referring to their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
