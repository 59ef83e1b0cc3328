/*
 * LinearLayoutManager whose canScrollVertically returns false, so a RecyclerView using it does not
 * scroll vertically on its own.
 */
package com.ixravel.cart.views;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class CartFragment$setTotalPrice$linearLayoutManager$1 extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public CartFragment$setTotalPrice$linearLayoutManager$1(FragmentActivity activity) {
        super(activity);
    }
}
