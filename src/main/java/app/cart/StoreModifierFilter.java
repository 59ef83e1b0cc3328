/*
 * Works out which modifiers of a ModifierGroup apply to a store, built on the ListSource,
 * MappedSource, FirstMatch and FilteredList operators. As a Transform, apply maps the group's
 * excluded locations to id strings and asks FirstMatch with a StoreIdStringMatcher for a Boolean.
 * Depending on that Boolean it returns either the group's modifiers or its modifier items filtered
 * by a nested instance acting as the Predicate. A null store yields a new empty list.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import functions.Predicate;
import functions.Transform;
import operators.FilteredList;
import operators.FirstMatch;
import operators.MappedSource;
import selectors.LocationSelector;
import streams.ListSource;

public final class StoreModifierFilter implements Transform, Predicate {

    /**
     * The mode picks the branch. In apply, 0 uses ID_TO_STRING with a mode-2 item filter, and any
     * other value uses LOCATION_TO_STRING with a mode-5 filter. In test, 1 and 4 compare an
     * Integer directly, while 2 and every other value check a ModifierItem.
     */
    public final int mode;
    public final Store store;

    public StoreModifierFilter(Store store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object apply(Object o) {
        switch (mode) {
        case 0: {
            ModifierGroup modifierGroup = (ModifierGroup) o;
            List list;
            // A null store returns before any location lookup, so the group's lists are never
            // read.
            if (store == null) {
                list = new ArrayList<>();
            } else {
                ListSource locations = ListSource.of(modifierGroup.getExcludedLocations());
                MappedSource locationIds = new MappedSource<>(locations, LocationSelector.ID_TO_STRING);
                StoreIdStringMatcher matcher = new StoreIdStringMatcher(store, 0);
                // When FirstMatch gives true, the group's getModifiers list is returned as is;
                // otherwise each modifier item is run through the mode-2 test.
                if ((Boolean) new FirstMatch<>(locationIds, matcher).first()) {
                    list = modifierGroup.getModifiers();
                } else {
                    ListSource items = ListSource.of(modifierGroup.getModifierItems());
                    StoreModifierFilter filter = new StoreModifierFilter(store, 2);
                    // The filtered result is taken with materialize().first() and cast to List;
                    // the element types are not checked.
                    list = (List) new FilteredList<>(items, filter).materialize().first();
                }
            }
            return list;
        }
        default: {
            ModifierGroup modifierGroup = (ModifierGroup) o;
            List list;
            if (store == null) {
                list = new ArrayList<>();
            } else {
                ListSource locations = ListSource.of(modifierGroup.getExcludedLocations());
                MappedSource locationIds = new MappedSource<>(locations, LocationSelector.LOCATION_TO_STRING);
                StoreIdStringMatcher matcher = new StoreIdStringMatcher(store, 1);
                if ((Boolean) new FirstMatch<>(locationIds, matcher).first()) {
                    list = modifierGroup.getModifiers();
                } else {
                    ListSource items = ListSource.of(modifierGroup.getModifierItems());
                    // Mode 5 falls to the default case of test. That runs the same check as mode
                    // 2, through a mode-1 StoreIdIntegerMatcher, which compares exactly as mode 0
                    // does.
                    StoreModifierFilter filter = new StoreModifierFilter(store, 5);
                    list = (List) new FilteredList<>(items, filter).materialize().first();
                }
            }
            return list;
        }
        }
    }

    @Override
    public final boolean test(Object o) {
        switch (mode) {
        case 1:
            // Modes 1 and 4 expect an Integer id; for example, 7 matches store id "7". Neither
            // mode is created by apply.
            return ((Integer) o).toString().equals(store.getId());
        case 2: {
            // The item's own excluded locations are treated as Integers and matched against the
            // store id with FirstMatch.
            ListSource locations = ListSource.of(((ModifierItem) o).getAttributes().getExcludedLocations());
            StoreIdIntegerMatcher matcher = new StoreIdIntegerMatcher(store, 0);
            return (Boolean) new FirstMatch<>(locations, matcher).first();
        }
        case 4:
            return ((Integer) o).toString().equals(store.getId());
        default: {
            ListSource locations = ListSource.of(((ModifierItem) o).getAttributes().getExcludedLocations());
            StoreIdIntegerMatcher matcher = new StoreIdIntegerMatcher(store, 1);
            return (Boolean) new FirstMatch<>(locations, matcher).first();
        }
        }
    }
}
