/*
 * A RecyclerView view holder with no fields and only a protected no-argument constructor.
 */
package com.ixravel.menu.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class ComboMainYourWayListAdapter$ViewHolderData extends RecyclerView.ViewHolder {
  protected ComboMainYourWayListAdapter$ViewHolderData() {
    super(null);
  }
}
