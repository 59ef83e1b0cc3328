/*
 * Fills the five view fields of an AddressViewHolder from the row view, throwing an exception that
 * names the field if an id is missing or the view has the wrong type.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class AddressViewHolder_ViewBinding implements Unbinder {
  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    // Lookups run in this order, so a failure leaves the later fields unset; container and icon
    // take their ids from R classes other than the row's own.
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.icon, "field 'icon'"), org.koin.android.R.id.icon, "field 'icon'", ImageView.class);
    target.line = Utils.castView(Utils.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'", TextView.class);
    target.instructions = Utils.castView(Utils.findRequiredView(source, R.id.instructions, "field 'instructions'"), R.id.instructions, "field 'instructions'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
