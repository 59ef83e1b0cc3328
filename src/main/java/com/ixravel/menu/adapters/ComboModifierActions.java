/*
 * Decides whether a checkbox or quantity change on a combo component's modifier row may go
 * through, and if so passes it to the menu view. Both handlers read the group adapter's selection
 * listener as a ComboModifierParams, which supplies the combos adapter, the combo's position and
 * its components. The adapter's listener does the limit checks and applies the update. A refused
 * change either shows a short toast or is dropped silently, and in both cases the update call is
 * skipped.
 */
package com.ixravel.menu.adapters;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.cache.AppCache;
import app.menu.MenuView;

public final class ComboModifierActions implements ModifierItemViewHolderNew.ModifierSelectionListener {
    public final ComboModifiersGroupListAdapter groupListAdapter;

    /**
     * Index of the component these rows belong to, passed unchanged into every update.
     */
    public final int componentIndex;

    public ComboModifierActions(ComboModifiersGroupListAdapter adapter, int componentIndex) {
        this.groupListAdapter = adapter;
        this.componentIndex = componentIndex;
    }

    public final void onModifierChecked(boolean isChecked, ModifierGroup group, ModifierItem item) {
        ComboModifiersGroupListAdapter.SelectionListener selectionListener = this.groupListAdapter.selectionListener;
        int componentIndex = this.componentIndex;
        // Throws ClassCastException if the adapter's listener is any other SelectionListener type.
        ComboModifierParams params = (ComboModifierParams) selectionListener;
        boolean isGroupValid = true;
        if (isChecked) {
            ModifierGroupAttributes attributes = group.getAttributes();
            // Groups whose maximum is exactly 1 skip the limit check, so checking an item in one
            // of them always reaches the update.
            if (attributes.getMaximum() != 1) {
                MenuView menuView = params.combosAdapter.listener;
                // A true result for the current selected count refuses the check. The toast shows
                // the group name followed by the translated limit text, which defaults to "Options
                // limit reached".
                if (menuView.isModifierGroupValid(group, menuView.countSelectedModifierItems(group.getModifierItems()))) {
                    Activity activity = params.combosAdapter.activity;
                    Toast.makeText(activity, group.getAttributes().getName() + " " + AppCache.getInstance().translate("modifier_limit_reached", "Options limit reached"), Toast.LENGTH_SHORT).show();
                    isGroupValid = false;
                }
            }
        } else if (group.getAttributes().getMinimum() == 1) {
            // Unchecking an item in a group whose minimum is 1 is dropped without a toast;
            // unchecking in any other group goes through.
            isGroupValid = false;
        }
        if (isGroupValid) {
            CombosListAdapter combos = params.combosAdapter;
            // Passes the combo position, the index findSelectedIndex gives for the component
            // items, and this component's index.
            combos.listener.updateModifierItem(group, item, params.position, combos.findSelectedIndex(params.components.items), componentIndex, isChecked);
        }
    }

    public final void onModifierQuantityChanged(boolean isAdd, ModifierGroup group, ModifierItem item) {
        ComboModifiersGroupListAdapter.SelectionListener selectionListener = this.groupListAdapter.selectionListener;
        int componentIndex = this.componentIndex;
        ComboModifierParams params = (ComboModifierParams) selectionListener;
        int quantity = item.getAttributes().getQuantity();
        // Computed before any check, e.g. quantity 3 gives 4 on add and 2 on remove. Removes skip
        // every check below and always reach the update.
        int newQuantity = isAdd ? quantity + 1 : quantity - 1;
        boolean isGroupValid = true;
        if (isAdd) {
            // An increment is refused when either the group or the item itself has reached its limit
            MenuView menuView = params.combosAdapter.listener;
            if (menuView.isModifierGroupValid(group, menuView.countSelectedModifierItems(group.getModifierItems()))) {
                Activity activity = params.combosAdapter.activity;
                StringBuilder sb = new StringBuilder();
                Toast.makeText(activity, sb.append(group.getAttributes().getName()).append(" ").append(AppCache.getInstance().translate("modifier_limit_reached", "Options limit reached")).toString(), Toast.LENGTH_SHORT).show();
                isGroupValid = false;
            } else if (item.getAttributes().getMaximum() < ScreenHelpers.a(item, 1)) {
                Activity activity2 = params.combosAdapter.activity;
                StringBuilder sb2 = new StringBuilder();
                Toast.makeText(activity2, sb2.append(group.getAttributes().getName()).append(" ").append(AppCache.getInstance().translate("modifier_limit_reached", "Options limit reached")).toString(), Toast.LENGTH_SHORT).show();
                isGroupValid = false;
            }
        }
        if (isGroupValid) {
            CombosListAdapter combos = params.combosAdapter;
            combos.listener.updateModifierItemQuantity(item, params.position, combos.findSelectedIndex(params.components.items), componentIndex, newQuantity);
        }
    }
}
