/*
 * Read-only random-access list built on ImmutableCollection: subclasses supply get and size, and
 * this class derives equality, hashing, searching, iteration and sub-lists from them. Sub-lists
 * are SubList views that delegate to the parent, while empty results share
 * EmptyImmutableList.EMPTY and EMPTY_ITERATOR. Mutating list operations throw
 * UnsupportedOperationException.
 */
package app.location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    // Over a list of its own: EmptyImmutableList.EMPTY is still null here when that class is the first one used.
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(new EmptyImmutableList(new Object[0]), 0);

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal only to another List of the same size holding equal elements in the same order;
        // null elements match only null.
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // Random-access lists are compared by index, and others are walked with paired
                // iterators.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object obj1 = get(i);
                        Object obj2 = list.get(i);

                        if (obj1 == obj2 || obj1 != null && obj1.equals(obj2)) {
                            continue;
                        }
                        return false;
                    }
                    return true;
                }
                Iterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (listIterator.hasNext()) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object next = listIterator.next();
                    Object next2 = it.next();
                    if (!(next == next2 || next != null && next.equals(next2))) {
                        return false;
                    }
                }
                // The other list must also be exhausted for a match.
                return !it.hasNext();
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Generic fallback that copies element by element through get, so the target must hold at
     * least size() slots.
     */
    @Override
    public int copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i += 1) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        int i3 = i;
        com.google.common.base.Preconditions.checkPositionIndexes(i3, i2, size());
        // Example: on a five-element list, subList(0, 5) returns this, subList(2, 2) returns the
        // shared empty list, and subList(1, 3) returns a two-element SubList view at offset 1.
        if (i2 - i == size()) {
            return this;
        }
        if (i2 - i == 0) {
            return EmptyImmutableList.EMPTY;
        }
        return new SubList(this, i, i2 - i);
    }

    @Override
    public final UnmodifiableListIterator listIterator(int i) {
        int size = size();
        // An index equal to size is allowed and gives an iterator positioned at the end.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(androidx.activity.q_2.Y(i, size, "index"));
        } else if (isEmpty()) {
            // Every empty list shares one iterator; with nothing to return, its cursor never
            // moves, so sharing it passes no state between callers.
            return EMPTY_ITERATOR;
        } else {
            return new ImmutableListIterator(this, i);
        }
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Uses the same formula as the List contract, so hashes agree with other list types.
            // For element hashes 2 and 3 it gives (1*31+2)*31+3 = 1026. Elements must be non-null.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument is never found, so contains(null) is false.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i += 1) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the last matching index wins.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
