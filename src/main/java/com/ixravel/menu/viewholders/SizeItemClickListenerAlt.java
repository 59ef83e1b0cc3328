/*
 * Handles a tap the same way as SizeItemClickListener, without the local copies: an unselected
 * size toggles the holder's check and, if a listener is present, is reported to it as a
 * SizeSelectionHandler.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import handlers.SizeSelectionHandler;

public final class SizeItemClickListenerAlt implements View.OnClickListener {
    public final SizeViewHolder holder;
    public final ModifierItem item;

    @Override
    public final void onClick(View view) {
        if (!this.item.getAttributes().isSelected()) {
            // The toggle happens even when no listener is set, so the check can change without
            // anyone being notified.
            this.holder.check.toggle();
            if (this.holder.selectionListener != null) {
                ((SizeSelectionHandler) this.holder.selectionListener).onSizeSelected(this.item);
            }
        }
    }

    public SizeItemClickListenerAlt(SizeViewHolder sizeViewHolder, ModifierItem modifierItem) {
        this.holder = sizeViewHolder;
        this.item = modifierItem;
    }
}
