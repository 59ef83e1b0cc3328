/*
 * Shows the modifier groups of a menu item. Each group's checked state comes from a position-keyed
 * map, and MenuView binds each row's content.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;

import java.util.HashMap;

import app.menu.MenuView;

/**
 * Displays a collection of Modifier Groups
 */
public final class ModifierGroupAdapter extends RecyclerView.Adapter<ModifierGroupViewHolder> {

    public HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    public ModifierItemViewHolder.QuantityListener listener;

    public Context context;

    public final MenuView presenter;

    public ModifierGroupAdapter(Context context, MenuView presenter, HashMap<Integer, Boolean> checkedStates) {
        this.context = context;
        this.presenter = presenter;
        // The caller's map object is kept, not copied, so changes the caller makes to it show up
        // on the next bind.
        this.checkedStates = checkedStates;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public ModifierGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ModifierGroupViewHolder holder = new ModifierGroupViewHolder(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_modifier_group, parent, false)
        );

        // Each holder gets the listener as it stands at creation time, so set it before rows are
        // created.
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(ModifierGroupViewHolder holder, int position) {
        // A position with no map entry passes null as its checked state.
        presenter.bindModifierGroupHolder(
                position, holder,
                checkedStates.get(position)
        );
    }
}
