/*
 * Attaches a BlockerClickListener to the required blocker view so its clicks call
 * FavoritesFragment.blocker(); findRequiredView throws if the layout lacks that view.
 */
package com.ixravel.favorites;

import android.view.View;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public final class FavoritesFragment_ViewBinding implements Unbinder {
    public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.blocker, "method 'blocker'");
        view.setOnClickListener(new BlockerClickListener(target));
    }

    @Override
    public void unbind() {
    }
}
