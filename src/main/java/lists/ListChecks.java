/*
 * Throws IndexOutOfBoundsException naming the list when an index falls outside it.
 */
package lists;

import java.util.List;

/** Bounds checks for reads from a list. */
public final class ListChecks {
    private ListChecks() {
    }

    public static void checkBounds(String name, int index, List<?> list) {
        // Valid indexes run from 0 to size minus 1. For example, index 3 on a list of size 3
        // throws, as does any index on an empty list.
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(name + ": index " + index + ", size " + list.size());
        }
    }
}
