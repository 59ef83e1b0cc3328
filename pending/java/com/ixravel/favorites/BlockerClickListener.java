package com.ixravel.favorites;

import e3.b_2;

public final class BlockerClickListener extends b_2 {
    public BlockerClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards every click to the fragment given at construction.
     */
    @Override
    public void a() {
        this.fragment.blocker();
    }

    private final FavoritesFragment fragment;
}
