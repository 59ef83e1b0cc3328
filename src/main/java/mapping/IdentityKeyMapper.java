/*
 * Gives the sorted-map builder a mapper that hands every key back unchanged, null included.
 */
package mapping;

import tree.AbstractSortedMap;

/** The key mapper that leaves each key as it is. */
public final class IdentityKeyMapper implements AbstractSortedMap.Builder.KeyMapper<Object, Object> {
    @Override
    public Object map(Object key) {
        return key;
    }
}
