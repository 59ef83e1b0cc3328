/*
 * Click handler for one option card in ComboItemListAdapter. Tapping an unselected option marks it
 * selected and reports it to the adapter's MenuView with the component index (adapter.position)
 * and this option's index. Tapping an already selected option does nothing, so this handler never
 * deselects.
 */
package com.ixravel.menu.adapters;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;

public final class ComboItemClickListener implements View.OnClickListener {
    public final ComboItemListAdapter adapter;
    public final ComponentModifierItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (!item.selected) {
            item.selected = true;
            adapter.listener.updateComponent(item, adapter.position, position);
        }
    }

    public ComboItemClickListener(ComboItemListAdapter adapter, ComponentModifierItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
