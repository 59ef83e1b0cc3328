/*
 * Maps eagerly in the constructor, keeping source order. Any exception from the transform is
 * wrapped in a RuntimeException and aborts construction.
 */
package operators;

import functions.Transform;
import streams.ListSource;

/** The source's values, each mapped. */
public final class MappedSource<T, R> extends ListSource<R> {
    public MappedSource(ListSource<T> source, Transform transform) {
        for (Object value : source.values) {
            try {
                values.add(transform.apply(value));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
