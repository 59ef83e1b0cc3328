/*
 * Pairs a source with a predicate and filters only when evaluate is called.
 */
package rx.internal.observable;

import java.util.ArrayList;
import java.util.List;

import rx.core.ListSource;
import rx.functions.Predicate;

/** The items of a source that pass a predicate, in their order. */
public final class FilteredList<T> {
    public final ListSource<T> source;
    public final Predicate predicate;

    public FilteredList(ListSource<T> source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    /**
     * Each call runs the predicate again over the current items. An empty source gives an empty
     * result.
     */
    public ListSource<T> evaluate() {
        List<T> passed = new ArrayList<>();
        for (T item : source.items) {
            if (predicate.test(item)) {
                passed.add(item);
            }
        }
        return ListSource.fromList(passed);
    }
}
