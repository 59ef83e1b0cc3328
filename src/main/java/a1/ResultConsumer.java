/*
 * Delivers a value to a presenter, choosing by kind how to store it; both target and value are
 * cast to the types that kind needs. For kind 25 the value is a menu item recorded under its id,
 * so a second item with the same id replaces the first in the map.
 */
package a1;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import functions.ValueConsumer;

import order.tracking.StoreSelectionPresenter;

/**
 * Values a chain hands to a screen's presenter, one class for several (kind): 25 marks a cart item
 * as unavailable at the chosen store.
 */
public final class ResultConsumer implements ValueConsumer {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 25: {
                MenuItem item = (MenuItem) value;
                ((StoreSelectionPresenter) target).unavailableItems.put(item.getId(), item);
                break;
            }
            default:
                throw new IllegalStateException("no consumer of kind " + kind);
        }
    }
}
