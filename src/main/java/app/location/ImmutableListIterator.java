/*
 * Bidirectional cursor over an ImmutableList that reads elements through get. The size is captured
 * once at construction, so hasNext compares against that value rather than querying the list
 * again.
 */
package app.location;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableListIterator {
    /**
     * Index of the next element to return; it stays between 0 and size.
     */
    public int cursor;
    public final ImmutableList list;
    public final int size;

    public ImmutableListIterator(ImmutableList list, int i) {
        super();
        int i2 = i;
        int size = list.size();
        if (i2 < 0 || i2 > size) {
            throw new IndexOutOfBoundsException(androidx.activity.q_2.Y(i, size, "index"));
        } else {
            this.size = size;
            this.cursor = i;
            this.list = list;
        }

    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            int i = this.cursor;
            // Post-increment: at cursor 2, next returns element 2 and leaves the cursor at 3.
            this.cursor = i + 1;
            return this.list.get(i);
        }
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            // Pre-decrement: at cursor 3, previous returns element 2 and leaves the cursor at 2.
            int i = this.cursor - 1;
            this.cursor = i;
            return this.list.get(i);
        }
    }

    @Override
    public final boolean hasNext() {
        int i = this.cursor;
        return i < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }
}
