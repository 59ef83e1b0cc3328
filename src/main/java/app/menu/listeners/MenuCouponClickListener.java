/*
 * A click handler for a coupon row; it asks the row's presenter to remove the entry at the row's
 * current position.
 */
package app.menu.listeners;

import android.view.View;

import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;

public final class MenuCouponClickListener implements View.OnClickListener {
    public final MenuCouponViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The position is read when the click happens, so it follows earlier inserts and removals.
        // An unbound holder reports RecyclerView.NO_POSITION (-1).
        this.holder.presenter.removeItemAt(this.holder.getAdapterPosition());
    }

    public MenuCouponClickListener(MenuCouponViewHolder holder) {
        this.holder = holder;
    }
}
