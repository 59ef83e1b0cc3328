/*
 * Finds the required combosModifiersList view in the source layout and casts it to RecyclerView,
 * throwing if it is missing or of another type. The view is kept only in a local variable, and
 * unbind does nothing.
 */
package com.ixravel.menu.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

public class ComboMainYourWayListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public ComboMainYourWayListAdapter$ViewHolderData_ViewBinding(ComboMainYourWayListAdapter$ViewHolderData target,
      View source) {
    RecyclerView combosModifierList = Utils.castView(Utils.findRequiredView(source, R.id.combosModifiersList, "field 'combosModifierList'"), R.id.combosModifiersList, "field 'combosModifierList'", RecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
