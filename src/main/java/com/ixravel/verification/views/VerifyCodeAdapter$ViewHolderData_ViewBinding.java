/*
 * Sets the otp EditText of one code cell when ViewHolderData's constructor calls
 * ButterKnife.bind(this, view). The lookup throws if the cell layout lacks the otp id or the view
 * is not an EditText.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class VerifyCodeAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public VerifyCodeAdapter$ViewHolderData_ViewBinding(VerifyCodeAdapter.ViewHolderData target,
                                                      View source) {
    target.otp = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.otp, "field 'otp'"), com.foodbasics.hamburgini.R.id.otp, "field 'otp'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
