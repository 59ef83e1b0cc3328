/*
 * Shows the items of one modifier group. The group, its index and each row position are handed to
 * MenuView to bind each row.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import app.menu.MenuView;

/**
 * Displays the items of a Modifier Group
 */
public final class ModifierItemAdapter extends RecyclerView.Adapter<ModifierItemViewHolder> {

    public final MenuView presenter;
    /**
     * groupIndex and modifierGroup are set at construction and passed on every bind, so one
     * adapter serves one group.
     */
    public int groupIndex;
    public ModifierGroup modifierGroup;
    public ModifierItemViewHolder.QuantityListener listener;
    public boolean enabled;

    public Context context;

    public ModifierItemAdapter(Context context, MenuView presenter, int groupIndex, ModifierGroup modifierGroup, boolean enabled) {
        this.context = context;
        this.presenter = presenter;

        this.groupIndex = groupIndex;
        this.modifierGroup = modifierGroup;
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return presenter.indexOfModifierGroup(modifierGroup);
    }

    @Override
    public ModifierItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ModifierItemViewHolder holder = new ModifierItemViewHolder(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_modifier_item, parent, false)
        );

        // The quantity listener is copied into each new holder, so assigning it later does not
        // reach holders already made.
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ModifierItemViewHolder holder, int position) {
        presenter.bindModifierItemHolder(groupIndex, modifierGroup, position, holder);
    }
}
