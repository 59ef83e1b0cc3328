/*
 * The two layout directions, horizontal and vertical.
 */
package app.layout;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
