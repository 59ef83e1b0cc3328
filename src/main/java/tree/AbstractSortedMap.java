/*
 * Declares the contract of a tree-backed sorted map: lookups, put and remove that return a map,
 * first and last keys, size, a key's position, ordered iteration from a key, and the comparator
 * that orders the keys.
 */
package tree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import mapping.IdentityKeyMapper;

/**
 * An immutable sorted map: put and remove return a new map and leave this one as it was.
 */
public abstract class AbstractSortedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public abstract boolean containsKey(K key);

    public abstract V get(K key);

    public abstract AbstractSortedMap<K, V> put(K key, V value);

    public abstract AbstractSortedMap<K, V> remove(K key);

    public abstract K firstKey();

    public abstract K lastKey();

    public abstract int size();

    public abstract boolean isEmpty();

    /** The entries in key order, from the first key not below key. */
    public abstract Iterator<Map.Entry<K, V>> iteratorFrom(K key);

    public abstract int indexOf(K key);

    public abstract Comparator<K> comparator();

    /**
     * Cannot be instantiated; it only groups KeyMapper and IDENTITY, one shared IdentityKeyMapper
     * instance.
     */
    public static final class Builder {
        /** Maps a key of the key list to the key of the value map. */
        public interface KeyMapper<A, B> {
            B map(A key);
        }

        public static final IdentityKeyMapper IDENTITY = new IdentityKeyMapper();

        private Builder() {
        }
    }
}
