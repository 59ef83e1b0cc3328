/*
 * Sends a tap anywhere on a modifier's row to the holder listener's onDecrease with the inverse of
 * the item's selection, the same call ModifierCheckClickListener makes, so row and check mark
 * toggle the item alike.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** Tap on a modifier's row: selects the option, or clears it when it was selected, as the check mark does. */
public final class ModifierRowClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierItem item;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int position;

    public ModifierRowClickListener(ModifierItemViewHolder holder, ModifierItem item, int groupPosition, ModifierGroup group, int position) {
        this.holder = holder;
        this.item = item;
        this.groupPosition = groupPosition;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on each tap, so one attached after binding is used; if none is set
        // the tap does nothing.
        if (this.holder.listener != null) {
            this.holder.listener.onDecrease(!this.item.getAttributes().isSelected(), this.groupPosition, this.group, this.position, this.item);
        }
    }
}
