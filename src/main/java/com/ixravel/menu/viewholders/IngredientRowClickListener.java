/*
 * Forwards a row click to the holder's ingredient listener, with the check's current state and
 * this row's ingredient; with no listener set the click is ignored.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;

public final class IngredientRowClickListener implements View.OnClickListener {
    public final IngredientViewHolder holder;
    public final Ingredient ingredient;

    @Override
    public final void onClick(View view) {
        if (this.holder.listener != null) {
            // Unlike the toggle variant, the check is read as it stands and is never changed here.
            this.holder.listener.onIngredientChecked(this.holder.check.isChecked(), this.ingredient);
        }
    }

    public IngredientRowClickListener(IngredientViewHolder holder, Ingredient ingredient) {
        this.holder = holder;
        this.ingredient = ingredient;
    }
}
