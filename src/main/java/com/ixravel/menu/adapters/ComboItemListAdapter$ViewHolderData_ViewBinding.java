/*
 * Wires the four views of an option card onto ComboItemListAdapter.ViewHolderData: the card, the
 * option image, the name label and the check mark.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

public class ComboItemListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public ComboItemListAdapter$ViewHolderData_ViewBinding(ComboItemListAdapter.ViewHolderData target,
      View source) {
    // Each lookup throws if the layout lacks the id or the view is of another class, so the
    // inflated layout must keep these ids and view types.
    target.mainCard = Utils.castView(Utils.findRequiredView(source, R.id.mainCard, "field 'mainCard'"), R.id.mainCard, "field 'mainCard'", CardView.class);
    target.imageModifierItem = Utils.castView(Utils.findRequiredView(source, R.id.imageModifierItem, "field 'imageModifierItem'"), R.id.imageModifierItem, "field 'imageModifierItem'", ImageView.class);
    target.mealSizeLabel = Utils.castView(Utils.findRequiredView(source, R.id.mealSizeLabel, "field 'mealSizeLabel'"), R.id.mealSizeLabel, "field 'mealSizeLabel'", TextView.class);
    target.checkSelected = Utils.castView(Utils.findRequiredView(source, R.id.checkSelected, "field 'checkSelected'"), R.id.checkSelected, "field 'checkSelected'", ImageView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
