/*
 * Turns a tap on a modifier's minus button into the holder listener's onIncrease call with false
 * as its first argument, along with the group, the item and both positions captured when the row
 * was bound.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** Tap on a modifier's minus button: one unit less (the presenter clears the option at one). */
public final class ModifierMinusClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierItem item;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int position;

    public ModifierMinusClickListener(ModifierItemViewHolder holder, ModifierItem item, int groupPosition, ModifierGroup group, int position) {
        this.holder = holder;
        this.item = item;
        this.groupPosition = groupPosition;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up on each tap, so one attached after binding is used; with none
        // set, the tap is dropped.
        if (this.holder.listener != null) {
            this.holder.listener.onIncrease(false, this.groupPosition, this.group, this.position, this.item);
        }
    }
}
