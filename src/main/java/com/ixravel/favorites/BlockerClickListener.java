/*
 * Sends clicks on a view to FavoritesFragment.blocker(), with repeated taps filtered by the
 * debouncing base class first.
 */
package com.ixravel.favorites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BlockerClickListener extends DebouncingOnClickListener {
    public BlockerClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.blocker();
    }

    private final FavoritesFragment fragment;
}
