/*
 * Predicate with two modes chosen by type. Mode 0 takes a MenuItem, maps its modifier groups
 * through ModifierSelectors.MODIFIER_GROUP and tests them with ModifierMatcher in mode 0. Any
 * other type takes a ModifierItem and tests its excluded locations with an ActionWrapper built
 * from value. Each mode returns the Boolean that AnyMatch yields, and an obj of the wrong class
 * throws ClassCastException.
 */
package order.tracking;

import actions.ActionWrapper;

import cl.AnyMatch;
import cl.MappedSource;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import functions.ModifierSelectors;

import locations.LocationSelector;

import sk.ListSource;

import vk.Predicate;

public final class ModifierGroupFilter implements Predicate {
    public final int type;
    public final String value;

    public ModifierGroupFilter(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final boolean g(Object obj) {
        switch (this.type) {
            case 0 :
                String str = this.value;
                return (Boolean) new AnyMatch<>(new MappedSource<>(ListSource.fromList(((MenuItem) obj).getModifierGroups()), ModifierSelectors.MODIFIER_GROUP), new ModifierMatcher(str, 0)).q();
            default:
                String str2 = this.value;
                return (Boolean) new AnyMatch<>(new MappedSource<>(ListSource.fromList(((ModifierItem) obj).getAttributes().getExcludedLocations()), LocationSelector.EXCLUDED_LOCATION), new ActionWrapper(str2, 16)).q();
        }
   }
}
