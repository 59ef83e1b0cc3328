/*
 * Shows the ingredient rows of a menu item, taking the row count and each row's content from
 * MenuView.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.IngredientViewHolder;

import app.menu.MenuView;

public final class IngredientAdapter extends RecyclerView.Adapter<IngredientViewHolder> {

    public IngredientViewHolder.IngredientCheckListener listener;

    public Context context;

    public final MenuView presenter;

    public IngredientAdapter(Context context, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getSelectedItemCount();
    }

    @Override
    public IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IngredientViewHolder holder = new IngredientViewHolder(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_ingredient, parent, false)
        );

        // The listener is copied into each holder when it is created, so it must be set before the
        // list lays out rows. Holders made earlier keep the old value.
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(IngredientViewHolder holder, int position) {
        // The adapter holds no data of its own; every bind reads the presenter's current state for
        // that position.
        presenter.bindIngredientHolder(position, holder);
    }
}
