/*
 * Fills in the modifier groups of each item inside each combo component of the presenter's
 * selected item, using modifier groups and modifiers stored as JSON rows in the local database.
 * For every component item, the component's own group settings are indexed by group id. The
 * matching stored groups and their modifiers are parsed and localized, and the component settings
 * override the stored ones. Excluded modifiers and empty groups are dropped and default selections
 * are applied, then the sorted group list is written back onto the item. Once every combo is done,
 * the view receives the updated selected item.
 */
package app.menu;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

import app.sorting.ComponentComparators;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.ModifierValidator;

/**
 * A Runnable that loads the modifier groups of every combo component item of the selected item
 *
 * @see ModifierGroup
 */
public final class ComboModifierResolver implements Runnable {
    /**
     * Presenter that supplies the selected item being filled in, the selected category and the
     * view that receives the result.
     */
    public final MenuPresenter2 manager;

    public ComboModifierResolver(MenuPresenter2 manager) {
        this.manager = manager;
    }

    /**
     * Binds the stored modifier groups and modifiers to each combo component item
     * and passes the selected item back to the view
     */
    @Override
    public void run() {
        // Reused buffer holding a shallow copy of the current combo's component list; index i in
        // it matches index i in combo.components, which is where the sorting and the final
        // assignment happen.
        final ArrayList<MenuItemComponents> tempComponents = new ArrayList<>();
        for (MenuItemCombo combo : manager.selectedItem.combo) {
            tempComponents.clear();
            tempComponents.addAll(combo.components);

            for (int i = 0; i < tempComponents.size(); i++) {
                MenuItemComponents components = tempComponents.get(i);
                // Components without items are left untouched and get no modifier groups.
                if (!components.items.isEmpty()) {
                    // An exception anywhere below ends work on the rest of this component's items.
                    // The loop still continues with the next component, and items already
                    // processed keep the groups they were given.
                    try {
                        // Sort the component items
                        Collections.sort(combo.components.get(i).items, ComponentComparators.COMPONENT_ITEM_COMPARATOR);

                        // This list is the same object that was just sorted, so items are visited
                        // in comparator order and index is each item's sorted position.
                        for (final ComponentModifierItem comboByteItem : components.items) {
                            final int index = components.items.indexOf(comboByteItem);
                            final LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();

                            // Maps a group id to the component's own copy of that group, which
                            // carries the per-item min, max, order, free count, defaults and
                            // visibility; a repeated id keeps the last entry.
                            final HashMap<String, ModifierGroup> mapping = new HashMap<>();
                            for (ModifierGroup group : comboByteItem.modifierGroupsMap) {
                                mapping.put(group.getId(), group);
                            }

                            // load modifier groups from db
                            AppDatabase database = AppDatabase.getInstance();
                            String appId = AppCache.getInstance().getApplication().getId();
                            // Only the groups this component item lists are looked up; an empty
                            // map gives an empty id array.
                            String[] modifierGroupIds = mapping.keySet().toArray(new String[mapping.size()]);

                            for (ModifierGroupDb groupDb : database.modifierGroupDao().getByIds(appId, modifierGroupIds)) {
                                // Treat sizes as special case and exclude it from the list of modifiers
                                if (groupDb.type == ModifierGroupType.SIZES.getValue()) {
                                    continue;
                                }

                                final ModifierGroupCdn modifierGroupCdn = AppHelper.createGson().fromJson(
                                        groupDb.data,
                                        ModifierGroupCdn.class
                                );
                                ModifierValidator.validate(modifierGroupCdn);
                                final LinkedList<ModifierItem> items = new LinkedList<>();

                                // load modifiers from db
                                String[] modifierIds = modifierGroupCdn.getAttributes().getModifiers().toArray(
                                        new String[modifierGroupCdn.getAttributes().getModifiers().size()]
                                );

                                for (ModifierItemDb modifierDb : database.modifierItemDao().getByIds(appId, modifierIds)) {
                                    // Convert to own respective object
                                    ModifierItemCdn modifierCdn = AppHelper.createGson().fromJson(
                                            modifierDb.data,
                                            ModifierItemCdn.class
                                    );

                                    // select the option if the minimum selection is 1
                                    ModifierItem item = ModifierItemCdn.convert(modifierCdn, LanguageManager.getInstance().getLanguage());

                                    // Each modifier starts selected when its own minimum is
                                    // exactly 1; the group-level defaults below can add more
                                    // selections but never clear these.
                                    boolean selected = item.getAttributes().getMinimum() == 1;
                                    item.getAttributes().setSelected(selected);
                                    items.add(item);
                                }

                                // sort modifiers by display order
                                Collections.sort(items, new ModifierItemOrderComparator());

                                // Convert to own respective object
                                ModifierGroup group = ModifierGroupCdn.convert(
                                        modifierGroupCdn,
                                        LanguageManager.getInstance().getLanguage()
                                );

                                // If the component has no entry under the converted group's id,
                                // the stored group attributes are used unchanged.
                                ModifierGroup groupL = mapping.get(group.getId());
                                if (groupL != null) {
                                    // apply the component's settings for this group
                                    group.getAttributes().setMinimum(groupL.getMin());
                                    group.getAttributes().setMaximum(groupL.getMax());
                                    group.getAttributes().setDisplayOrder(groupL.getDisplayOrder());
                                    group.getAttributes().setFreeModifiersCount(groupL.getFreeModifiersCount());

                                    // The defaults are copied into a new list rather than shared
                                    // with the component's group.
                                    group.setDefaultModifiers(new ArrayList<>(groupL.getDefaultModifiers()));

                                    // bind visibility configuration
                                    group.getAttributes().setVisibilityConfig(groupL.getVisibilityConfig());
                                }

                                int len = items.size();
                                ArrayList<ModifierItem> filteredModifiers = new ArrayList<>();

                                // Drops modifiers whose id matches any excluded id, compared as
                                // strings ignoring case; for example an excluded entry 42 removes
                                // the modifier with id "42", and the rest keep their display
                                // order.
                                for (int i1 = 0; i1 < len; i1++) {
                                    boolean shouldIgnore = false;

                                    for (int i2 = 0; i2 < group.getExcludeModifiers().size(); i2++) {
                                        if (items.get(i1).getId().equalsIgnoreCase(String.valueOf(group.getExcludeModifiers().get(i2)))) {
                                            shouldIgnore = true;
                                            break;
                                        }
                                    }

                                    if (!shouldIgnore) {
                                        filteredModifiers.add(items.get(i1));
                                    }
                                }

                                // A group with no modifiers left after exclusion is not added, so
                                // it never reaches the item.
                                if (filteredModifiers.size() > 0) {
                                    // Handle default modifiers per group
                                    Set<String> defaultModifiers = group.getDefaultModifiers();
                                    int modifierCount = filteredModifiers.size();
                                    // Defaults apply only to groups that require a selection;
                                    // groups with minimum 0 keep just the per-modifier
                                    // preselection above.
                                    if (modifierCount > 0 && group.getAttributes().getMinimum() > 0) {
                                        if (defaultModifiers.size() > 0) {
                                            int totalSelectedDefault = 0;
                                            for (int z = 0; z < filteredModifiers.size(); z++) {
                                                ModifierItem item = filteredModifiers.get(z);
                                                // Defaults are marked in display order until the
                                                // group maximum is reached: with maximum 2 and
                                                // defaults a, b, c in that order, a and b are
                                                // selected and c is not. Modifiers already
                                                // preselected by their own minimum are not counted.
                                                if (totalSelectedDefault < group.getAttributes().getMaximum()) {
                                                    if (defaultModifiers.contains(item.getId())) {
                                                        filteredModifiers.get(z).getAttributes().setSelected(true);
                                                        totalSelectedDefault++;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without defaults, a group with minimum 1 gets its
                                            // first modifier in display order selected; a higher
                                            // minimum selects nothing here.
                                            if (group.getAttributes().getMinimum() == 1) {
                                                filteredModifiers.get(0).getAttributes().setSelected(true);
                                            }
                                        }
                                    }

                                    group.setModifierItems(filteredModifiers);
                                    modifierGroups.add(group);
                                }
                            }

                            // Groups are ordered by display order, which for a matched group is
                            // the component's value set above.
                            Collections.sort(modifierGroups, new ModifierGroupOrderComparator());
                            // Written through combo.components at the item's sorted position,
                            // replacing any groups the item had.
                            combo.components.get(i).items.get(index).modifierGroups = new ArrayList<>(modifierGroups);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // After every combo is processed, the whole selected item is serialized with a plain Gson
        // instance and passed as a string, then the selected category and item are reported.
        manager.view.onSearchChanged(new Gson().toJson(manager.selectedItem));
        manager.view.onItemCategoryChanged(manager.selectedCategory, manager.selectedItem);
    }
}
