/*
 * Holds one shared constant, a TypedKey built with the number 11.
 */
package app.format;

import shared.TypedKey;

public interface CalendarDefaults {

    TypedKey defaultFormatter = new TypedKey(11);
}
