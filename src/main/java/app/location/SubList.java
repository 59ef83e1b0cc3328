/*
 * Read-only view of a contiguous range of a parent ImmutableList. It stores only the parent, an
 * offset and a length, and shifts each index by the offset. Nested sub-lists collapse onto the
 * same parent instead of stacking views.
 */
package app.location;

public final class SubList extends ImmutableList {
    public final transient int length;
    public final ImmutableList parentList;
    public final transient int offset;

    public SubList(ImmutableList immutableList, int i, int i2) {
        super();
        this.parentList = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int internalArrayEnd() {
        // Example: a parent start of 0, offset 2 and length 3 give the backing range 2 to 5.
        return this.parentList.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.parentList.internalArrayStart() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.parentList.internalArray();
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        com.google.common.base.Preconditions.checkPositionIndexes(i, i2, this.length);
        ImmutableList immutableList = this.parentList;
        int i3 = this.offset;
        // Example: with offset 2, subList(1, 3) asks the parent for the range 3 to 5.
        return immutableList.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object get(int i) {
        com.google.common.base.Preconditions.checkElementIndex(i, this.length);
        return this.parentList.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
