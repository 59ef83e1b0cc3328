/*
 * ButterKnife view binding for the search item holder; it looks up the view with the loader id and
 * casts it to ShimmerFrameLayout.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;

public class SearchMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public SearchMenuItemAdapter$ViewHolderData_ViewBinding(SearchMenuItemAdapter$ViewHolderData viewHolderData, View view) {
        // findRequiredView throws if the item view has no loader id, and castView throws if that
        // view is not a ShimmerFrameLayout.
        ShimmerFrameLayout layout = Utils.castView(Utils.findRequiredView(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
