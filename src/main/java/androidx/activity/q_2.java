/*
 * Holds one static flag that other code sets and reads, and words the message for a bad list
 * position; a negative index is reported even when the size is negative too, since that check
 * comes first.
 */
package androidx.activity;

/** Whether the chat screen shows (set while it is resumed), so driver messages need no popup then; Y words a bad list position. */
public final class q_2 {
    public static boolean w;

    private q_2() {
    }

    /** The message of a position outside 0..size, as Guava words it ("index (7) must not be greater than size (3)"). */
    public static String Y(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
