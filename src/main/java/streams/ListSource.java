/*
 * Holds values in a public mutable list and offers flatten, materialize and first as eager steps,
 * so nothing is deferred. The type parameter T is not checked against the stored objects.
 */
package streams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of values worked on in steps (mapped, filtered, tested): the list pipelines the store
 * filters of the menu run, all at once on the caller's thread.
 */
public class ListSource<T> {
    public final List<Object> values = new ArrayList<>();

    public static <T> ListSource<T> of(Collection<?> values) {
        ListSource<T> source = new ListSource<>();
        // Copies the collection's elements into this source's own list, so later changes to the
        // passed collection do not reach it.
        source.values.addAll(values);
        return source;
    }

    /** Each value (a list) replaced by its own values, in turn. */
    public ListSource<Object> flatten() {
        ListSource<Object> flat = new ListSource<>();
        for (Object value : values) {
            // Each value must be a Collection, or the cast throws. For example, [[1, 2], [3]]
            // flattens to [1, 2, 3].
            flat.values.addAll((Collection<?>) value);
        }
        return flat;
    }

    /** This source, its values collected: first() gives the list. */
    public ListSource<T> materialize() {
        // No copy is made here. first returns a new ArrayList, so later edits to values do not
        // reach a list already returned.
        return this;
    }

    public Object first() {
        return new ArrayList<>(values);
    }
}
