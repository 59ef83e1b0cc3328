/*
 * Fills the activity's view fields from a root view, with one required lookup and typed cast per
 * field.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if the id is absent from the view tree or the view has another type, so
     * the layout must hold all five views with matching classes.
     */
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity forgotPasswordActivity, View view) {
        forgotPasswordActivity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        forgotPasswordActivity.message = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.message, "field 'message'"), org.koin.android.R.id.message, "field 'message'", TextView.class);
        forgotPasswordActivity.emailError = Utils.castView(Utils.findRequiredView(view, R.id.email_error, "field 'emailError'"), R.id.email_error, "field 'emailError'", TextView.class);
        forgotPasswordActivity.email = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.email, "field 'email'"), company.tap.gosellapi.R.id.email, "field 'email'", TextInputEditText.class);
        forgotPasswordActivity.submit = Utils.castView(Utils.findRequiredView(view, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", MaterialButton.class);
    }

    /**
     * Nothing is released, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
