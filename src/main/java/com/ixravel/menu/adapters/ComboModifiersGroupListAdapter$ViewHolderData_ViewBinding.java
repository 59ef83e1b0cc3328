/*
 * Wires a modifier group row onto ComboModifiersGroupListAdapter.ViewHolderData: the group name,
 * the count-over-maximum label, the selection hint and the nested RecyclerView of modifier items.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

public class ComboModifiersGroupListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public ComboModifiersGroupListAdapter$ViewHolderData_ViewBinding(ComboModifiersGroupListAdapter.ViewHolderData target,
      View source) {
    // Each required lookup throws if the layout lacks the id or the view has another class; the
    // ids minimum_maximum and recycler_view map to the camelCase fields.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.minimumMaximum = Utils.castView(Utils.findRequiredView(source, R.id.minimum_maximum, "field 'minimumMaximum'"), R.id.minimum_maximum, "field 'minimumMaximum'", TextView.class);
    target.select = Utils.castView(Utils.findRequiredView(source, R.id.select, "field 'select'"), R.id.select, "field 'select'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
