/*
 * Filters eagerly: the constructor copies the passing values once, so later changes to the source
 * are not seen.
 */
package operators;

import functions.Predicate;
import streams.ListSource;

/** The source's values that pass the test. */
public final class FilteredList<T> extends ListSource<T> {
    public FilteredList(ListSource<T> source, Predicate predicate) {
        for (Object value : source.values) {
            if (predicate.test(value)) {
                values.add(value);
            }
        }
    }
}
