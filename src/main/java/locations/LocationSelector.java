/*
 * Maps any value to its text through String.valueOf, using one shared instance for all callers, so
 * a null becomes the text "null".
 */
package locations;

import functions.Transform;

/** Turns a modifier's excluded store id (a number) into text, as store ids are compared. */
public final class LocationSelector implements Transform {
    public static final LocationSelector EXCLUDED_LOCATION = new LocationSelector();

    @Override
    public Object apply(Object value) {
        return String.valueOf(value);
    }
}
