/*
 * Handles a tap on a modifier item. While the item's quantity is below its maximum, the tap asks
 * the holder's quantity listener to increase it, passing the item's position and the group's
 * position. At the limit, a short translated notice is shown instead. With no listener set, the
 * tap does nothing, not even the notice.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.Toast;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.cache.AppCache;

public final class ModifierItemClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierGroup group;
    public final int groupPosition;
    public final ModifierItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (this.holder.listener != null) {
            // The test is a strict less-than: quantity 2 with maximum 3 goes on to the increase,
            // while quantity 3 with maximum 3 falls through to the notice.
            if (this.item.getAttributes().getQuantity() < this.item.getAttributes().getMaximum()) {
                ModifierItemViewHolder.QuantityListener quantityListener = this.holder.listener;
                int itemPosition = this.position;
                ModifierGroup modifierGroup = this.group;
                int modifierGroupPosition = this.groupPosition;
                // The state flag is passed as true; the return that follows skips the notice.
                quantityListener.onIncrease(true, itemPosition, modifierGroup, modifierGroupPosition, this.item);
                return;
            }
            // Duration 0 is Toast.LENGTH_SHORT, and the text is the app cache's translation for
            // the given key.
            Toast.makeText(this.holder.itemView.getContext(), AppCache.getInstance().translate("modifier_maximum_limit"), 0).show();
        }
    }

    public ModifierItemClickListener(ModifierItemViewHolder modifierItemViewHolder, ModifierItem modifierItem, int position, ModifierGroup modifierGroup, int groupPosition) {
        this.holder = modifierItemViewHolder;
        this.item = modifierItem;
        this.position = position;
        this.group = modifierGroup;
        this.groupPosition = groupPosition;
    }
}
