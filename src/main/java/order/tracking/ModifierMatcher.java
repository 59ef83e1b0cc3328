/*
 * Predicate whose mode 0 takes a ModifierGroup and ORs two AnyMatch results. The first tests the
 * group's excluded locations with this class in mode 1. The second tests its modifier items with
 * ModifierGroupFilter in mode 1. Any other type is plain string equality with value.
 */
package order.tracking;

import cl.AnyMatch;
import cl.MappedSource;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import functions.ModifierSelectors;

import selectors.ModifierItemSelector;

import sk.ListSource;

import vk.Predicate;

public final class ModifierMatcher implements Predicate {
    public final int type;
    public final String value;

    public ModifierMatcher(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final boolean g(Object obj) {
        switch (this.type) {
            case 0 :
                String str = this.value;
                ModifierGroup modifierGroup = (ModifierGroup) obj;
                boolean groupMatches = (Boolean) new AnyMatch<>(new MappedSource<>(ListSource.fromList(modifierGroup.getAttributes().getExcludedLocations()), ModifierSelectors.EXCLUDED_LOCATION), new ModifierMatcher(str, 1)).q();
                boolean itemMatches = (Boolean) new AnyMatch<>(new MappedSource<>(ListSource.fromList(modifierGroup.getModifierItems()), ModifierItemSelector.MODIFIER_ITEM), new ModifierGroupFilter(str, 1)).q();
                // Both checks run before the OR, so the items are scanned even when the group's
                // own list already matched.
                return groupMatches || itemMatches;
            default:
                // obj must be a non-null String; a null value here simply yields false.
                return ((String) obj).equals(this.value);
        }
    }
}
