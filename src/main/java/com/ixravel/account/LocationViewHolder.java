/*
 * Looks up a saved-address row's four views once, when the holder is created, so binding code only
 * sets their contents. The presenter is kept on the holder next to the views. The zip field is
 * bound to the address_instructions view.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;

import account.profile.AccountPresenter;

/** One saved address in the account screens: its label, line, instructions and delete button. */
public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final AccountPresenter presenter;
    public final TextView type;
    public final TextView address;
    public final TextView zip;
    public final ImageView delete;

    public LocationViewHolder(AccountPresenter presenter, View itemView) {
        super(itemView);
        this.presenter = presenter;
        type = itemView.findViewById(R.id.address_type);
        address = itemView.findViewById(R.id.address_line);
        zip = itemView.findViewById(R.id.address_instructions);
        delete = itemView.findViewById(R.id.address_delete);
    }
}
