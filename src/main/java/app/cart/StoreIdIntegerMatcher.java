/*
 * Predicate that tests whether an Integer store id, compared as its decimal string, equals the
 * given store's id, with both mode values running the same comparison. For example, 42 matches a
 * store whose id is "42". The argument must be an Integer.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Store;

import functions.Predicate;

public final class StoreIdIntegerMatcher implements Predicate {
    
    public final int mode;
    public final Store store;

    public StoreIdIntegerMatcher(Store store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final boolean test(Object storeId) {
        switch (mode) {
        case 0:
            return ((Integer) storeId).toString().equals(store.getId());
        default:
            return ((Integer) storeId).toString().equals(store.getId());
        }
    }
}
