/*
 * Declares a RecyclerView row holder with no fields or binding logic; its only constructor is
 * protected and passes no item view.
 */
package com.ixravel.newmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder whose binding (SearchMenuItemAdapter$ViewHolderData_ViewBinding) stands in the
 * first commit without its adapter; no code creates either.
 */
public class SearchMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    protected SearchMenuItemAdapter$ViewHolderData() {
        super(null);
    }
}
