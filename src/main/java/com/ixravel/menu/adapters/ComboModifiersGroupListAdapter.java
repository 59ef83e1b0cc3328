/*
 * Lists the modifier groups of the selected combo option. Each bind shows or hides the group
 * according to its visibility config. It then shows a counter and a hint built from the group's
 * minimum and maximum and the current count from MenuView. Finally it fills the nested list with a
 * fresh ModifierItemNewAdapter. CombosListAdapter can swap the items list and call
 * notifyDataSetChanged to show another option's groups.
 */
package com.ixravel.menu.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.menu.MenuView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.List;

import menu.ModifierItemNewAdapter;

public final class ComboModifiersGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<ModifierGroup> items;
    public MenuView listener;
    /**
     * Set to this adapter in the constructor.
     */
    public ComboModifiersGroupListAdapter self;
    /**
     * Stored from the constructor; SelectionListener declares no methods.
     */
    public ComboModifiersGroupListAdapter.SelectionListener selectionListener;

    public ComboModifiersGroupListAdapter(Activity activity, List<ModifierGroup> items, MenuView listener, ComboModifiersGroupListAdapter.SelectionListener selectionListener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.selectionListener = selectionListener;
        this.self = this;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(ScreenHelpers.b(parent, R.layout.item_new_modifier_items, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int parentPosition) {
        ViewHolderData viewHolder = (ViewHolderData) holder;
        // Set to 1 when the group is hidden, which then also hides the counter and the hint.
        int visibility = 0;
        final ModifierGroup item = (ModifierGroup) items.get(parentPosition);

        VisibilityConfig visibilityConfig = item.getAttributes().getVisibilityConfig();

        // A group is hidden only when it has a visibility config whose initial value is null or
        // "hidden" in any case; a group with no config is shown.
        if (visibilityConfig != null && (visibilityConfig.getInitialValue() == null || visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))) {
            viewHolder.name.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            visibility = 1;
        } else {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
        }

        viewHolder.name.setText(item.getAttributes().getName());

        if (visibility == 1) {
            viewHolder.minimumMaximum.setVisibility(View.GONE);
            viewHolder.select.setVisibility(View.GONE);
        } else {
            int min = item.getAttributes().getMinimum();
            int max = item.getAttributes().getMaximum();

            if (min > 0) {
                // RTL layouts use a backslash separator and LTR layouts a slash, so a count of 1
                // with max 3 reads 1/3 in LTR; both numbers pass through localizeDigits.
                String minimum = "(x)\\(y)";

                if (LanguageManager.getInstance().isLtr()) {
                    minimum = "(x)/(y)";
                }

                // The current count comes from MenuView.getModifierItemCount for this group.
                minimum = minimum.replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(this.listener.getModifierItemCount(item)))).replace("(y)", PriceFormatter2.localizeDigits(String.valueOf(max)));
                viewHolder.minimumMaximum.setText(minimum);
                viewHolder.minimumMaximum.setVisibility(View.VISIBLE);
                // When max is above min, the hint uses select_atleast with (x) = min, as with min
                // 1 and max 3. Equal values use select_x with max, as with 2 and 2. When max is
                // below min, the hint is hidden but the counter stays.
                if (max > min) {
                    viewHolder.select.setText(AppCache.getInstance().translate("select_atleast", "(Select at least (x))").replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(min))));
                    viewHolder.select.setVisibility(View.VISIBLE);
                } else if (max == min) {
                    viewHolder.select.setText(AppCache.getInstance().translate("select_x", "(Select (x))").replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(max))));
                    viewHolder.select.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.select.setVisibility(View.INVISIBLE);
                }
            } else if (min == 0) {
                viewHolder.minimumMaximum.setVisibility(View.GONE);
                if (max > 0) {
                    viewHolder.select.setText(AppCache.getInstance().translate("select_up_to_x", "(Select up to (x))").replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(max))));
                    viewHolder.select.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.select.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.select.setVisibility(View.INVISIBLE);
            }
        }

        // A new layout manager and nested adapter are made on every bind. The nested adapter's
        // listener field is then set to a ComboModifierActions built from this adapter and the
        // group position, so item actions carry both.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ModifierItemNewAdapter modifierItemNewAdapter = new ModifierItemNewAdapter(activity, listener, item);
        modifierItemNewAdapter.listener = new ComboModifierActions(this, parentPosition);
        viewHolder.recyclerView.setAdapter(modifierItemNewAdapter);
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.minimum_maximum)
        public TextView minimumMaximum;
        @BindView(R.id.select)
        public TextView select;
        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;

        public ViewHolderData(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Declares no methods; an implementation is only stored in selectionListener.
     */
    public interface SelectionListener {

    }
}
