/*
 * Holds either ten int values (no-argument constructor) or one GridRow per row (two-argument
 * constructor, with width set to columns * 17). Each method casts data to the form it expects, so
 * calling it on the other form throws ClassCastException. getCurrent reads the row at currentRow,
 * which starts at -1, so currentRow must be moved to a valid row first.
 */
package app.encoding;

import java.lang.reflect.Array;

import grid.GridRow;

public final class BitGrid {
    public int width;
    public int height;
    public int currentRow;
    public final Object data;

    public final byte[][] scaleGrid(int xScale, int yScale) {
        byte[][] grid = (byte[][]) Array.newInstance(byte.class, height * yScale, width * xScale);

        for (int y = 0; y < height * yScale; y++) {
            // Rows are stored bottom-up: with height 2 and yScale 2, source row 0 fills output
            // indexes 3 and 2.
            int row = (height * yScale - y) - 1;
            GridRow source = ((GridRow[]) data)[y / yScale];
            byte[] newRow = new byte[((byte[]) source.cells).length * xScale];
            for (int x = 0; x < newRow.length; x++) {
                newRow[x] = ((byte[]) source.cells)[x / xScale];
            }
            grid[row] = newRow;
        }
        return grid;
    }

    public BitGrid() {
        data = new int[10];
    }

    public BitGrid(int height, int columns) {
        super();
        data = new GridRow[height];
        for (int i = 0, length = ((GridRow[]) this.data).length; i < length; ++i) {
            ((GridRow[]) this.data)[i] = new GridRow((columns + 4) * 17 + 1, 2);
        }
        this.width = columns * 17;
        this.height = height;
        this.currentRow = -1;
    }

    public final int getValue(int index) {
        return ((int[]) this.data)[index];
    }

    public final GridRow getCurrent() {
        return ((GridRow[]) this.data)[this.currentRow];
    }

    public final boolean isFlagSet(int index) {
        return (1 << index & this.currentRow) != 0;
    }

    // When the grid holds int values, the int fields double as bit masks per index.
    public final BitGrid setValue(int index, int value) {
        int[] values = (int[]) this.data;
        if (index >= values.length) {
            return this;
        }
        // On a fresh grid, setValue(3, 7) sets bit 8 in currentRow, so isFlagSet(3) becomes true
        // and getValue(3) returns 7. Indexes of 10 or more change nothing.
        int bit = 1 << index;
        this.currentRow |= bit;
        this.height &= ~bit;
        this.width &= ~bit;
        values[index] = value;
        return this;
    }
}
