/*
 * Lists the components of a combo meal. Each bind shows the component's localized name and a
 * ComboItemListAdapter of its options. When an option is selected, it also shows a
 * ComboModifiersGroupListAdapter of that option's modifier groups. Both nested adapters are stored
 * by component position, so updateModifierGroups can later point a component's group list at
 * another option's groups without rebinding the row.
 */
package com.ixravel.menu.adapters;

import android.app.Activity;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.cache.LanguageManager;
import app.menu.MenuView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CombosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MenuItemComponents> items;
    /**
     * Option adapters keyed by component position; each bind replaces the entry for its own
     * position.
     */
    public HashMap<Integer, ComboItemListAdapter> itemAdapters = new HashMap<>();
    /**
     * Modifier group adapters keyed by component position; a position has an entry only after it
     * was bound with a selected option that has groups.
     */
    public HashMap<Integer, ComboModifiersGroupListAdapter> modifierAdapters = new HashMap<>();
    public MenuView listener;
    public Activity activity;
    /**
     * Shared by all rows and overwritten on each bind, so it holds the selection of the last bound
     * component.
     */
    public int selectedIndex = 0;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(ScreenHelpers.b(parent, R.layout.item_combos, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int parentPosition) {
        ViewHolderData viewHolder = (ViewHolderData) holder;
        final MenuItemComponents item = (MenuItemComponents) items.get(parentPosition);
        // A component with no options hides its whole row.
        if (item.items.isEmpty()) {
            viewHolder.mainComboContainer.setVisibility(View.GONE);
        } else {
            viewHolder.mainComboContainer.setVisibility(View.VISIBLE);
            String language = LanguageManager.getInstance().getLanguage();
            // Same language rule as ComboItemListAdapter.getLocalizedName: en, then fr, otherwise
            // Arabic.
            String name;
            if (language.equalsIgnoreCase("en")) {
                name = item.name.getEnglish();
            } else if (language.equalsIgnoreCase("fr")) {
                name = item.name.getFrench();
            } else {
                name = item.name.getArabic();
            }

            viewHolder.sideLabel.setText(name);

            ComboItemListAdapter itemAdapter = new ComboItemListAdapter(activity, item.items, listener, parentPosition);
            itemAdapters.put(parentPosition, itemAdapter);

            // Turning off change animations lets notify calls redraw changed rows without a
            // cross-fade; the cast assumes a SimpleItemAnimator such as the default one.
            RecyclerView.ItemAnimator animator = viewHolder.itemsSideList.getItemAnimator();
            if (animator != null) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }

            viewHolder.itemsSideList.setAdapter(itemAdapter);
            itemAdapter.notifyDataSetChanged();

            // Only the first selected option chooses the modifier groups that are shown. With none
            // selected, the modifier list is hidden.
            selectedIndex = findSelectedIndex(item.items);
            if (selectedIndex != -1) {
                // An option without modifier groups hides the group list.
                if (!item.items.get(selectedIndex).modifierGroups.isEmpty()) {
                    item.items.get(selectedIndex).name.getValue(LanguageManager.getInstance().getLanguage());
                    // The ComboModifierParams passed as the selection listener carries this
                    // adapter, the component position and the component itself.
                    ComboModifiersGroupListAdapter modifiersGroupListAdapter = new ComboModifiersGroupListAdapter(activity, item.items.get(selectedIndex).modifierGroups, this.listener, new ComboModifierParams(this, parentPosition, item));
                    modifierAdapters.put(parentPosition, modifiersGroupListAdapter);

                    RecyclerView.ItemAnimator animator2 = viewHolder.yourWayList.getItemAnimator();
                    if (animator2 != null) {
                        ((SimpleItemAnimator) animator2).setSupportsChangeAnimations(false);
                    }

                    viewHolder.yourWayList.setAdapter(modifiersGroupListAdapter);
                    viewHolder.yourWayList.setVisibility(View.VISIBLE);

                    try {
                        // Saving and restoring the layout manager state around the refresh keeps
                        // the group list's scroll position. If that fails, the list is still
                        // refreshed and the error is logged.
                        Parcelable e = viewHolder.yourWayList.getLayoutManager().onSaveInstanceState();
                        modifiersGroupListAdapter.notifyDataSetChanged();
                        viewHolder.yourWayList.getLayoutManager().onRestoreInstanceState(e);
                    } catch (Exception e) {
                        modifiersGroupListAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.yourWayList.setVisibility(View.GONE);
                }
            } else {
                viewHolder.yourWayList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the index of the first selected option, or -1 when none is selected or the list is
     * empty. For selected flags false, true, true it returns 1.
     */
    public final int findSelectedIndex(ArrayList<ComponentModifierItem> items) {
        int totalItems = items.size();
        for (int i = 0; i < totalItems; i++) {
            if (((ComponentModifierItem) items.get(i)).selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Points the stored group adapter for componentIndex at the modifier groups of option
     * modifierIndex, then refreshes it. Components without a stored adapter are left alone, and
     * modifierIndex must be a valid index into items.
     */
    public final void updateModifierGroups(int componentIndex, List<ComponentModifierItem> items, int modifierIndex) {
        if (modifierAdapters.containsKey(componentIndex)) {
            ComboModifiersGroupListAdapter adapter = modifierAdapters.get(componentIndex);
            items.get(modifierIndex).name.getValue(LanguageManager.getInstance().getLanguage());
            adapter.items = items.get(modifierIndex).modifierGroups;
            adapter.notifyDataSetChanged();
        }
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.mainComboContainer)
        public LinearLayout mainComboContainer;
        @BindView(R.id.sideLabel)
        public TextView sideLabel;
        @BindView(R.id.itemsSideList)
        public RecyclerView itemsSideList;
        @BindView(R.id.yourWayList)
        public RecyclerView yourWayList;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CombosListAdapter(Activity activity, ArrayList<MenuItemComponents> items, MenuView listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.itemAdapters = new HashMap<>();
    }
}
