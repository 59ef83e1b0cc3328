package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Assigns AddressViewHolder's five row views by looking each id up in source and casting it to the
 * field's type; findRequiredView fails with the field description if an id is missing. The
 * container id comes from another library's R class, so the row layout has to carry that id.
 * unbind is empty and leaves the fields set.
 */
public class AddressViewHolder_ViewBinding implements Unbinder {
  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    target.line = Utils.castView(Utils.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'", TextView.class);
    target.bookmark = Utils.castView(Utils.findRequiredView(source, R.id.bookmark, "field 'bookmark'"), R.id.bookmark, "field 'bookmark'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
  }
}
