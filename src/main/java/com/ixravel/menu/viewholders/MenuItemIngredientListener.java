/*
 * Relays an ingredient check change to the holder's presenter, then redraws the ingredient list so
 * its rows show the recorded state.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public final class MenuItemIngredientListener implements IngredientViewHolder.IngredientCheckListener {
    public final MenuItemDetailsViewHolder holder;

    @Override
    public final void onIngredientChecked(boolean checked, Ingredient ingredient) {
        this.holder.presenter.setIngredientChecked(checked, ingredient);
        // Runs after the presenter call so that rebinding reads the updated choice; every row is
        // rebound, not only the changed one.
        holder.ingredientsAdapter.notifyDataSetChanged();
    }

    public MenuItemIngredientListener(MenuItemDetailsViewHolder holder) {
        this.holder = holder;
    }
}
