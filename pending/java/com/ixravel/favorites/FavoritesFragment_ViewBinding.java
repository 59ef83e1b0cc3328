package com.ixravel.favorites;

import android.view.View;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import e3.c_2;

public final class FavoritesFragment_ViewBinding implements Unbinder {
    /**
     * Only the blocker view is wired; its clicks reach target.blocker() through
     * BlockerClickListener.
     */
    public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
        View view;
        view = c_2.b(source, R.id.blocker, "method 'blocker'");
        view.setOnClickListener(new BlockerClickListener(target));
    }

    @Override
    public void unbind() {
    }
}
