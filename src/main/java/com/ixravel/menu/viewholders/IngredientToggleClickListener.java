/*
 * Flips the holder's check on a click, then reports the new state with this row's ingredient to
 * the holder's listener.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public final class IngredientToggleClickListener implements View.OnClickListener {
    public final IngredientViewHolder holder;
    public final Ingredient ingredient;

    @Override
    public final void onClick(View view) {
        // The null test guards both steps, so with no listener the check is left unchanged as
        // well.
        if (this.holder.listener != null) {
            this.holder.check.toggle();
            // Because the toggle runs first, the reported value is the state after the click: an
            // unchecked box reports true.
            this.holder.listener.onIngredientChecked(this.holder.check.isChecked(), this.ingredient);
        }
    }

    public IngredientToggleClickListener(IngredientViewHolder holder, Ingredient ingredient) {
        this.holder = holder;
        this.ingredient = ingredient;
    }
}
