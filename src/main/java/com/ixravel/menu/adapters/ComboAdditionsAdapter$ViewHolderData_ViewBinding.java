/*
 * Looks up the required container view in the source layout and casts it to ConstraintLayout;
 * findRequiredView and castView throw if the id is missing or the view has another type, and
 * unbind does nothing.
 */
package com.ixravel.menu.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import company.tap.gosellapi.R;

public class ComboAdditionsAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public ComboAdditionsAdapter$ViewHolderData_ViewBinding(ComboAdditionsAdapter$ViewHolderData target,
      View source) {
    ConstraintLayout container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
