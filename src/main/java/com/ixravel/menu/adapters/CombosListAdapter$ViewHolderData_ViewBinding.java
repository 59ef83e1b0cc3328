/*
 * Wires a combo component row onto CombosListAdapter.ViewHolderData: the container, the component
 * name label, the list of options, and the list of modifier groups for the selected option.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

public class CombosListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public CombosListAdapter$ViewHolderData_ViewBinding(CombosListAdapter.ViewHolderData target,
      View source) {
    // Every lookup throws if the id is missing from the layout or the view is of another class, so
    // the item layout must keep these ids and view types.
    target.mainComboContainer = Utils.castView(Utils.findRequiredView(source, R.id.mainComboContainer, "field 'mainComboContainer'"), R.id.mainComboContainer, "field 'mainComboContainer'", LinearLayout.class);
    target.sideLabel = Utils.castView(Utils.findRequiredView(source, R.id.sideLabel, "field 'sideLabel'"), R.id.sideLabel, "field 'sideLabel'", TextView.class);
    target.itemsSideList = Utils.castView(Utils.findRequiredView(source, R.id.itemsSideList, "field 'itemsSideList'"), R.id.itemsSideList, "field 'itemsSideList'", RecyclerView.class);
    target.yourWayList = Utils.castView(Utils.findRequiredView(source, R.id.yourWayList, "field 'yourWayList'"), R.id.yourWayList, "field 'yourWayList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
