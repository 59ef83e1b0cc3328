/*
 * Applies the same tap rule as the older modifier click listener, but for the newer holder. Below
 * the item's maximum, the change goes to the holder's selection listener as a group and item pair,
 * with no positions. At the limit, a short translated notice is shown instead.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.Toast;

import com.ixravel.menu.adapters.ComboModifierActions;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.cache.AppCache;

public final class ModifierItemClickListenerNew implements View.OnClickListener {
    public final ModifierItemViewHolderNew holder;
    public final ModifierItem item;
    public final ModifierGroup group;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (this.holder.selectionListener != null) {
            if (this.item.getAttributes().getQuantity() < this.item.getAttributes().getMaximum()) {
                // ModifierSelectionListener declares no methods, so this cast is what reaches
                // onModifierQuantityChanged; a listener of any other type throws
                // ClassCastException here.
                ComboModifierActions quantityListener = (ComboModifierActions) this.holder.selectionListener;
                ModifierItem item = this.item;
                quantityListener.onModifierQuantityChanged(true, this.group, item);
                return;
            }
            Toast.makeText(this.holder.itemView.getContext(), AppCache.getInstance().translate("modifier_maximum_limit"), 0).show();
        }
    }

    public ModifierItemClickListenerNew(ModifierItemViewHolderNew modifierItemViewHolder, ModifierItem modifierItem, ModifierGroup modifierGroup, int position) {
        this.holder = modifierItemViewHolder;
        this.item = modifierItem;
        this.group = modifierGroup;
        this.position = position;
    }
}
