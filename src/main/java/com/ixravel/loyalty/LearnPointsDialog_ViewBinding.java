/*
 * Fills LearnPointsDialog's OK button, title and description from an inflated view by id. The
 * title id comes from org.koin.android.R rather than the app's R. Each lookup throws if the view
 * is missing or has the wrong type.
 */
package com.ixravel.loyalty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class LearnPointsDialog_ViewBinding implements Unbinder {
  public LearnPointsDialog_ViewBinding(LearnPointsDialog learnPointsDialog, View view) {
    learnPointsDialog.btnOkay = Utils.castView(Utils.findRequiredView(view, R.id.btnOkay, "field 'btnOkay'"), R.id.btnOkay, "field 'btnOkay'", MaterialButton.class);
    learnPointsDialog.title = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
    learnPointsDialog.description = Utils.castView(Utils.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }

  public
  void unbind() {
  }
}
