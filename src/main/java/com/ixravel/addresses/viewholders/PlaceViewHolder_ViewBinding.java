/*
 * Fills a PlaceViewHolder's card, container, name and address fields from the row view, throwing
 * an exception that names the field when an id is missing or the view has the wrong type.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class PlaceViewHolder_ViewBinding implements Unbinder {
  /**
   * Source must be the inflated row; lookups run in order, so an early failure leaves the later
   * fields unset.
   */
  public PlaceViewHolder_ViewBinding(PlaceViewHolder target, View source) {
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
