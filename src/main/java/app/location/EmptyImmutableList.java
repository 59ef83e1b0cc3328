/*
 * Immutable list whose size is fixed at zero whatever array it is given, so every size query
 * reports empty and get throws for every index. toArray and copyIntoArray see a zero-length range
 * of the backing array.
 */
package app.location;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;

    public EmptyImmutableList(Object[] objArr) {
        this.elements = objArr;
        // Length is zero regardless of objArr.length, so elements of the array are never read.
        this.length = 0;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // Copies nothing because length is zero, leaving the target array as it is.
        System.arraycopy(this.elements, 0, objArr, 0, this.length);
        return this.length;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int i) {
        com.google.common.base.Preconditions.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * Shared empty instance, returned by subList.
     */
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0]);
}
