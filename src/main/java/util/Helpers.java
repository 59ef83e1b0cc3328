/*
 * Reads little-endian unsigned values; offset plus the value's width must lie inside the array.
 */
package util;

/** Little-endian numbers in a byte array, as zip headers store them. */
public final class Helpers {
    private Helpers() {
    }

    public static long readUnsignedInt(byte[] bytes, int offset) {
        // Example: bytes FF FF FF FF make the int -1, and the long mask turns it into 4294967295.
        return (readUnsignedShort(bytes, offset + 2) << 16 | readUnsignedShort(bytes, offset)) & 0xFFFFFFFFL;
    }

    public static int readUnsignedShort(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
    }
}
