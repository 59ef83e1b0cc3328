/*
 * Copies the change-password screen's widgets into the matching fields of a
 * ChangePasswordActivity. The constructor does all of the work: for each field it finds the view
 * with the given id under the root view, casts it to the widget type the field holds and assigns
 * it, so the activity can use its fields as soon as the constructor returns. Unbinding does
 * nothing, so the activity keeps every reference it was given.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

import org.koin.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Left empty: the activity's fields are not cleared, so the views stay reachable through them
     * after unbinding.
     */
    @Override
    public void unbind() {
    }

    /**
     * Each lookup goes through ButterKnife's required-view helpers, which throw an
     * IllegalStateException naming the field when the id is absent from the view tree or the view
     * is not of the cast type; fields assigned before the failing line stay set and later ones
     * stay untouched.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity, View view) {
        activity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        // The header controls are bound with back, action and confirm as MaterialButton and cart
        // as a ConstraintLayout, so the layout must use those widget types or the cast throws.
        activity.back = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", MaterialButton.class);
        activity.action = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.action, "field 'action'"), com.foodbasics.hamburgini.R.id.action, "field 'action'", MaterialButton.class);
        activity.cart = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.cart, "field 'cart'"), com.foodbasics.hamburgini.R.id.cart, "field 'cart'", ConstraintLayout.class);
        activity.confirm = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.confirm, "field 'confirm'"), com.foodbasics.hamburgini.R.id.confirm, "field 'confirm'", MaterialButton.class);
        // The password form is bound in three groups of label, input and error text, for the
        // current, new and confirmed password; the inputs are EditText and the labels and errors
        // are TextView.
        activity.currentPasswordLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.current_password_label, "field 'currentPasswordLabel'"), com.foodbasics.hamburgini.R.id.current_password_label, "field 'currentPasswordLabel'", TextView.class);
        activity.newPasswordLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.new_password_label, "field 'newPasswordLabel'"), com.foodbasics.hamburgini.R.id.new_password_label, "field 'newPasswordLabel'", TextView.class);
        activity.confirmNewPasswordLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'"), com.foodbasics.hamburgini.R.id.confirm_new_password_label, "field 'confirmNewPasswordLabel'", TextView.class);
        activity.confirmNewPassword = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.confirm_new_password, "field 'confirmNewPassword'"), com.foodbasics.hamburgini.R.id.confirm_new_password, "field 'confirmNewPassword'", EditText.class);
        activity.newPassword = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.new_password, "field 'newPassword'"), com.foodbasics.hamburgini.R.id.new_password, "field 'newPassword'", EditText.class);
        activity.currentPassword = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.current_password, "field 'currentPassword'"), com.foodbasics.hamburgini.R.id.current_password, "field 'currentPassword'", EditText.class);
        activity.currentPasswordError = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.current_password_error, "field 'currentPasswordError'"), com.foodbasics.hamburgini.R.id.current_password_error, "field 'currentPasswordError'", TextView.class);
        activity.newPasswordError = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.new_password_error, "field 'newPasswordError'"), com.foodbasics.hamburgini.R.id.new_password_error, "field 'newPasswordError'", TextView.class);
        activity.confirmNewPasswordError = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.confirm_new_password_error, "field 'confirmNewPasswordError'"), com.foodbasics.hamburgini.R.id.confirm_new_password_error, "field 'confirmNewPasswordError'", TextView.class);
    }
}
