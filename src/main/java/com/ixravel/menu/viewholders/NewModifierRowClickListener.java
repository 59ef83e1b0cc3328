/*
 * Sends a tap anywhere on a combo modifier's row to the same onModifierChecked call that
 * NewModifierCheckClickListener makes, so row and check mark toggle the item identically.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.menu.adapters.ComboModifierActions;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** Tap on a combo modifier's row: selects the option, or clears it when it was selected, as the check mark does. */
public final class NewModifierRowClickListener implements View.OnClickListener {
    public final ModifierItemViewHolderNew holder;
    public final ModifierItem item;
    public final ModifierGroup group;
    public final int position;

    public NewModifierRowClickListener(ModifierItemViewHolderNew holder, ModifierItem item, ModifierGroup group, int position) {
        this.holder = holder;
        this.item = item;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Example: an item whose attributes report selected sends false, and an unselected one
        // sends true; the listener must implement ComboModifierActions or the cast throws.
        if (this.holder.selectionListener != null) {
            ((ComboModifierActions) this.holder.selectionListener).onModifierChecked(!this.item.getAttributes().isSelected(), this.group, this.item);
        }
    }
}
