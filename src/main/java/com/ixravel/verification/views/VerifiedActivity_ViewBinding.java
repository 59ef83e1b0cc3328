/*
 * Fills VerifiedActivity's message and explore fields from the given root view when
 * ButterKnife.bind(this) runs in onCreate. A missing id or a view of the wrong type makes the
 * lookup throw, naming the field. unbind does nothing.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class VerifiedActivity_ViewBinding implements Unbinder {
  public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
    target.message = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.message, "field 'message'"), org.koin.android.R.id.message, "field 'message'", TextView.class);
    target.explore = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.explore, "field 'explore'"), com.foodbasics.hamburgini.R.id.explore, "field 'explore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
