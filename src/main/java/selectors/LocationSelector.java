/*
 * Converts any value to text with String.valueOf, so a numeric id compares equal to the same id
 * held as a string.
 */
package selectors;

import functions.Transform;

/** Turns an excluded store id (a number) into text, as store ids are compared. */
public final class LocationSelector implements Transform {
    public static final LocationSelector ID_TO_STRING = new LocationSelector();
    public static final LocationSelector LOCATION_TO_STRING = new LocationSelector();

    @Override
    public Object apply(Object value) {
        // A null value becomes the four-letter text "null".
        return String.valueOf(value);
    }
}
