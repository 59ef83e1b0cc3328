/*
 * Bundles the combos adapter, the combo's list position and its components as the selection
 * listener that ComboModifierActions casts and reads when forwarding modifier changes.
 */
package com.ixravel.menu.adapters;

import com.ixravel.solosdk.api.models.objects.MenuItemComponents;

public final class ComboModifierParams implements ComboModifiersGroupListAdapter.SelectionListener {
    public final CombosListAdapter combosAdapter;
    public final int position;
    public final MenuItemComponents components;

    public ComboModifierParams(CombosListAdapter adapter, int position, MenuItemComponents components) {
        this.combosAdapter = adapter;
        this.position = position;
        this.components = components;
    }
}
