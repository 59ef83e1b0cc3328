/*
 * Declares an empty RecyclerView row holder with no fields or bindings; its only constructor is
 * protected, so only a subclass can create one.
 */
package com.ixravel.menu.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder whose binding (ComboAdditionsAdapter$ViewHolderData_ViewBinding) stands in the
 * first commit without its adapter; no code creates either.
 */
public class ComboAdditionsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    protected ComboAdditionsAdapter$ViewHolderData() {
        super(null);
    }
}
