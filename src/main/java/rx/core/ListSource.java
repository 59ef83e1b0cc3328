/*
 * Wraps a list as a filter source.
 */
package rx.core;

import java.util.ArrayList;
import java.util.List;

/** The items of a list, to be filtered and collected again. */
public final class ListSource<T> {
    public final List<T> items;

    private ListSource(List<T> items) {
        // The list is kept as given, not copied.
        this.items = items;
    }

    public static <T> ListSource<T> fromList(List<T> items) {
        return new ListSource<>(items);
    }

    public List<T> toList() {
        // toList returns a copy, so changes to it don't reach the source.
        return new ArrayList<>(items);
    }
}
