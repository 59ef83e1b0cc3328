/*
 * Connects the modifier quantity buttons to the details holder. Each callback passes its arguments
 * unchanged to a presenter method, rebinds the size rows for the item given at construction, then
 * redraws all modifier groups. The two callbacks differ only in which presenter method they call.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public final class MenuItemModifierListener implements ModifierItemViewHolder.QuantityListener {
    public final MenuItemDetailsViewHolder holder;
    /**
     * The item whose sizes are rebound after each change; it is fixed for the listener's life.
     */
    public final MenuItem item;

    @Override
    public final void onIncrease(boolean state, int position, ModifierGroup modifierGroup, int groupPosition, ModifierItem modifierItem) {
        this.holder.presenter.showModifierItemRemoved(state, position, modifierGroup, groupPosition, modifierItem);
        // Sizes are rebound only after the presenter has handled the change, and before the group
        // list is redrawn.
        this.holder.bindSizes(this.item);
        this.holder.modifierGroupsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDecrease(boolean state, int position, ModifierGroup modifierGroup, int groupPosition, ModifierItem modifierItem) {
        this.holder.presenter.showModifierItemAdded(state, position, modifierGroup, groupPosition, modifierItem);
        this.holder.bindSizes(this.item);
        this.holder.modifierGroupsAdapter.notifyDataSetChanged();
    }

    public MenuItemModifierListener(MenuItemDetailsViewHolder holder, MenuItem item) {
        this.holder = holder;
        this.item = item;
    }
}
