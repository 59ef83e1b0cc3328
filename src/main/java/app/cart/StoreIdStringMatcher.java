/*
 * Predicate that is true when a String store id exactly equals the given store's id, with case
 * counting. The mode field does not change the result. The argument must be a non-null String,
 * since equals is called on it.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Store;

import functions.Predicate;

public final class StoreIdStringMatcher implements Predicate {
    
    public final int mode;
    public final Store store;

    public StoreIdStringMatcher(Store store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final boolean test(Object storeId) {
        switch (mode) {
        case 0:
            return ((String) storeId).equals(store.getId());
        default:
            return ((String) storeId).equals(store.getId());
        }
    }
}
