/*
 * Looks up each view of PhoneNumberActivity by resource id in the given root view and stores it in
 * the matching public field. ButterKnife.bind(this) in onCreate locates this class by its name and
 * runs the constructor. Each lookup uses findRequiredView, which throws if the id is missing from
 * the layout, and castView, which throws if the view has the wrong type. The quoted field text is
 * used in those error messages. unbind does nothing, so the fields keep their views.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Runs inside ButterKnife.bind, before onCreate creates the presenter, so all seven fields are
   * set before any presenter-driven callback can use them.
   */
  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
    target.back = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
    target.enter = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.enter, "field 'enter'"), com.foodbasics.hamburgini.R.id.enter, "field 'enter'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'"), com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
    target.send = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.send, "field 'send'"), com.foodbasics.hamburgini.R.id.send, "field 'send'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.verify = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.verify, "field 'verify'"), com.foodbasics.hamburgini.R.id.verify, "field 'verify'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
