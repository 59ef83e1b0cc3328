/*
 * Holds width bytes, all zero on creation, typed as Object so readers cast them back.
 */
package grid;

/**
 * One row of a PDF417 bar grid ({@link app.encoding.BitGrid}): a byte per module, 1 where the
 * module is black.
 */
public final class GridRow {
    public final Object cells;

    /** The grid passes kind 2 for its rows. */
    public GridRow(int width, int kind) {
        this.cells = new byte[width];
    }
}
