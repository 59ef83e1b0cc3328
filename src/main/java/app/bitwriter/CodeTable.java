/*
 * Static tables of Aztec mode-change codes, indexed by from-mode and to-mode, built once when the
 * class loads.
 */
package app.bitwriter;

import java.util.Arrays;

/**
 * The Aztec mode codes (modes 0 UPPER, 1 LOWER, 2 DIGIT, 3 MIXED, 4 PUNCT). A switch code holds
 * its bit length in the high 16 bits and the code in the low 16 bits; a shift code is written at
 * the current mode's width, -1 where no shift exists.
 */
public final class CodeTable {
    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * Each row is the current mode and each column the target; the diagonal is 0 because no switch
     * is needed.
     */
    public static final int[][] switchCodes = {
            {0, latch(28), latch(30), latch(29), latch(29, 30)},
            {(9 << 16) | (30 << 4) | 14, 0, latch(30), latch(29), latch(29, 30)},
            {(4 << 16) | 14, (9 << 16) | (14 << 5) | 28, 0, (9 << 16) | (14 << 5) | 29,
                    (14 << 16) | (14 << 10) | (29 << 5) | 30},
            {latch(29), latch(28), latch(29, 30), 0, latch(30)},
            {latch(31), latch(31, 28), latch(31, 30), latch(31, 29), 0},
    };

    public static final int[][] shiftCodes = new int[6][6];

    static {
        // Every pair is filled with -1 before any entry is set, so a pair the lines below skip
        // stays unavailable.
        for (int[] row : shiftCodes) {
            Arrays.fill(row, -1);
        }
        for (int mode = 0; mode < 4; mode++) {
            shiftCodes[mode][4] = 0;
        }
        shiftCodes[1][0] = 28;
        shiftCodes[2][0] = 15;
    }

    /** 5-bit latch codes written one after the other. */
    private static int latch(int... codes) {
        // Example: latch(29, 30) gives value (29 << 5) | 30 = 958 and length 10, so it returns (10
        // << 16) | 958 = 656318.
        int value = 0;
        for (int code : codes) {
            value = (value << 5) | code;
        }
        return ((codes.length * 5) << 16) | value;
    }

    private CodeTable() {
    }
}
