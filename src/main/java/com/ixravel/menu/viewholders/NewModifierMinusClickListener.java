/*
 * Turns a tap on a combo modifier's minus button into onModifierQuantityChanged on the holder's
 * selectionListener, with false first and then the group and the item captured when the row was
 * bound.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.menu.adapters.ComboModifierActions;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** Tap on a combo modifier's minus button: one unit less (at none the option is cleared). */
public final class NewModifierMinusClickListener implements View.OnClickListener {
    public final ModifierItemViewHolderNew holder;
    public final ModifierGroup group;
    public final ModifierItem item;
    public final int position;

    public NewModifierMinusClickListener(ModifierItemViewHolderNew holder, ModifierGroup group, ModifierItem item, int position) {
        this.holder = holder;
        this.group = group;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Whatever is set as selectionListener at tap time must implement ComboModifierActions, or
        // the cast fails with ClassCastException; when none is set the tap is ignored.
        if (this.holder.selectionListener != null) {
            ((ComboModifierActions) this.holder.selectionListener).onModifierQuantityChanged(false, this.group, this.item);
        }
    }
}
