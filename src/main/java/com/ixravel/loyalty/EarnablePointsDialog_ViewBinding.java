/*
 * Fills EarnablePointsDialog's close and tvPoints fields from an inflated view by resource id.
 * findRequiredView throws if an id is missing, and castView throws if the view has another type;
 * both errors name the field.
 */
package com.ixravel.loyalty;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class EarnablePointsDialog_ViewBinding implements Unbinder {
  public EarnablePointsDialog_ViewBinding(EarnablePointsDialog earnablePointsDialog, View view) {
    earnablePointsDialog.close = Utils.castView(Utils.findRequiredView(view, R.id.close, "field 'close'"), R.id.close, "field 'close'", AppCompatImageButton.class);
    earnablePointsDialog.tvPoints = Utils.castView(Utils.findRequiredView(view, R.id.tvPoints, "field 'tvPoints'"), R.id.tvPoints, "field 'tvPoints'", TextView.class);
  }

  public
  void unbind() {
  }
}
