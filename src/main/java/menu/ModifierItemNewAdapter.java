/*
 * Shows the items of one modifier group using the item_additions row layout, with MenuView binding
 * each row from the group and the position.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import app.menu.MenuView;

public final class ModifierItemNewAdapter extends RecyclerView.Adapter<ModifierItemViewHolderNew> {

    // presenter
    public final MenuView presenter;

    // data
    public ModifierGroup modifierGroup;
    /**
     * Copied into each holder's selectionListener when the holder is created, so it needs to be
     * set before rows are built.
     */
    public ModifierItemViewHolderNew.ModifierSelectionListener listener;

    // context
    public Context context;

    public ModifierItemNewAdapter(Context context, MenuView presenter, ModifierGroup modifierGroup) {
        this.context = context;
        this.presenter = presenter;
        this.modifierGroup = modifierGroup;
    }

    @Override
    public int getItemCount() {
        return presenter.indexOfModifierGroup(modifierGroup);
    }

    @Override
    public ModifierItemViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
        ModifierItemViewHolderNew holder = new ModifierItemViewHolderNew(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_additions, parent, false)
        );

        holder.selectionListener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ModifierItemViewHolderNew holder, int position) {
        // Unlike ModifierItemAdapter, no group index is passed; the group and position alone
        // identify the row.
        presenter.bindModifierItemNewHolder(modifierGroup, position, holder);
    }
}
