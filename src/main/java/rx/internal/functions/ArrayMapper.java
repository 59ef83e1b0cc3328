/*
 * Static nested combiners passed to ZipSource.
 */
package rx.internal.functions;

import android.util.Pair;

import functions.Transform;

/** Combiners of zipped results. */
public final class ArrayMapper {
    private ArrayMapper() {
    }

    /** The loyalty load's two results, [tiers, loyalty], as the pair (loyalty, tiers). */
    public static final class ArrayCombiner<T> implements Transform {
        @Override
        public Object apply(Object value) {
            Object[] results = (Object[]) value;
            // Swaps the order: results[0] (tiers) becomes second, and results[1] (loyalty) becomes
            // first.
            return new Pair<>(results[1], results[0]);
        }
    }
}
