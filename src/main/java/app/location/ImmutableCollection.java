/*
 * Base for read-only collections: each mutator declared here throws UnsupportedOperationException.
 * toArray is built on hooks that subclasses supply: the backing array with its start and end
 * indexes, and copyIntoArray. When a subclass exposes a backing array, an undersized target gets a
 * direct range copy instead of an element-by-element copy.
 */
package app.location;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    @Override
    @Deprecated
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    abstract int copyIntoArray(Object[] objArr);

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    abstract Object[] internalArray();

    abstract int internalArrayStart();

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final Object[] toArray() {
        // For an empty collection this returns the shared EMPTY_ARRAY itself, because a
        // zero-length array is already big enough.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Objects.requireNonNull(objArr);
        int size = size();
        if (objArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                // Example: a start of 2 and an end of 5 copy elements 2, 3 and 4 into a new array
                // of the caller's array type.
                return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
            }
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        } else if (objArr.length > size) {
            // Following the Collection contract, the slot just after the last element is set to
            // null when the caller's array is larger.
            objArr[size] = null;
        }
        copyIntoArray(objArr);
        return objArr;
    }

    abstract int internalArrayEnd();
}
