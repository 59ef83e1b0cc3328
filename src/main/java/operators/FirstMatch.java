/*
 * Tests values in source order and stops at the first one that passes; an empty source gives
 * false. first() returns a boxed Boolean typed as Object, so callers must cast it.
 */
package operators;

import functions.Predicate;
import streams.ListSource;

/** Whether any of the source's values passes the test (first() gives the answer). */
public final class FirstMatch<T> {
    private final ListSource<T> source;
    private final Predicate predicate;

    public FirstMatch(ListSource<T> source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    public Object first() {
        for (Object value : source.values) {
            if (predicate.test(value)) {
                return true;
            }
        }
        return false;
    }
}
