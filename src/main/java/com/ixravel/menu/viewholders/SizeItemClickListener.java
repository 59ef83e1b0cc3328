/*
 * Selects this size on a tap only if it is not already selected: the check is toggled, then the
 * item is passed to the holder's selection listener when one is set.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import handlers.SizeSelectionHandler;

public final class SizeItemClickListener implements View.OnClickListener {
    public final SizeViewHolder holder;
    public final ModifierItem item;

    @Override
    public final void onClick(View view) {
        if (!this.item.getAttributes().isSelected()) {
            this.holder.check.toggle();
            if (holder.selectionListener != null) {
                // The listener interface is empty, so the listener is cast to SizeSelectionHandler
                // to reach onSizeSelected; any other implementation throws ClassCastException.
                SizeViewHolder.SizeSelectionListener selectionListener = this.holder.selectionListener;
                ModifierItem modifierItem = item;
                ((SizeSelectionHandler) selectionListener).onSizeSelected(modifierItem);
            }
        }
    }

    public SizeItemClickListener(SizeViewHolder holder, ModifierItem item) {
        this.holder = holder;
        this.item = item;
    }
}
