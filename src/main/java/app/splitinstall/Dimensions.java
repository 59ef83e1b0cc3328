/*
 * Holds a width, a height and a DimensionType; the constructor takes width first.
 */
package app.splitinstall;

public final class Dimensions {
    public final int height;
    public final int width;
    public final DimensionType type;

    public Dimensions(int width, int height, DimensionType type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }
}
