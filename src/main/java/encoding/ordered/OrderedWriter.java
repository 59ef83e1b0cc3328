package encoding.ordered;

import com.google.common.math.IntMath;

import java.math.RoundingMode;
import java.util.Arrays;

/**
 * Writes order-preserving encodings into a growable buffer; position is the next free byte and
 * grows only through the write methods.
 */
public final class OrderedWriter {
  /**
   * Masks XORed into the first two bytes of an encoded value to mark its sign and length.
   */
  public static final byte[][] signMasks = {
    {(byte) 0x00, (byte) 0x00}, //length 0 - never used
    {(byte) 0x80, (byte) 0x00}, //length 1
    {(byte) 0xC0, (byte) 0x00},
    {(byte) 0xE0, (byte) 0x00},
    {(byte) 0xF0, (byte) 0x00},
    {(byte) 0xF8, (byte) 0x00},
    {(byte) 0xFC, (byte) 0x00},
    {(byte) 0xFE, (byte) 0x00},
    {(byte) 0xFF, (byte) 0x00},
    {(byte) 0xFF, (byte) 0x80},
    {(byte) 0xFF, (byte) 0xC0}  //length 10
  };

  /**
   * Current position in the buffer.
   */
  public int position = 0;

  /**
   * Output byte array.
   */
  public byte[] buffer = new byte[1024];

  public final void writeSignedLong(long num) {
    long norm = num;
    if (num < 0) {
      norm = ~num;
    }
    if (norm < 64) {
      ensureCapacity(1);
      // Values in [-64, 63] fit in one byte: the low seven bits carry the value and the 0x80 mask
      // sets the top bit, so negatives start below positives.
      buffer[position++] = (byte) ((int) num ^ signMasks[1][0]);
      return;
    }

    // Bits needed plus one sign bit, in 7-bit groups rounded up. For 1000 (ten bits) that is
    // eleven bits, so two bytes.
    int length =
      IntMath.divide(64 - Long.numberOfLeadingZeros(norm) + 1, 7, RoundingMode.UP);
    ensureCapacity(length);

    // Values of 64 or more always take two or more bytes, so a smaller length breaks the mask
    // lookup below.
    if (length < 2) {
      throw new AssertionError(
        String.format("Invalid length (%d) returned by signedNumLength", length));
    }

    final byte highBits = (num < 0) ? (byte) 0xFF : 0;

    int pos = position;
    // If this is 10 byte encoding, write 2 prefix bytes
    if (length == 10) {
      buffer[pos++] = highBits;
      buffer[pos++] = highBits;
    } else if (length == 9) {
      // If this is a 9 byte encoding, write one prefix byte
      buffer[pos++] = highBits;
    }

    // Big-endian from the last byte back; the arithmetic shift keeps sign bits for negative
    // numbers.
    for (int idx = position + length - 1; idx >= pos; --idx) {
      buffer[idx] = (byte) (num & 0xFF);
      num >>= 8;
    }

    // Apply the prefix mask.
    buffer[position] ^= signMasks[length][0];
    // Lengths 9 and 10 spill the length marker into the second byte.
    buffer[position + 1] ^= signMasks[length][1];

    position += length;
  }

  public final void ensureCapacity(int n) {
    int newCount = n + position;

    int length = buffer.length;

    if (newCount <= length) {
      return;
    }

    // Doubling keeps repeated one-byte writes amortised constant; newCount wins when a single
    // request exceeds double.
    int newLength = Math.max(length * 2, newCount);

    buffer = Arrays.copyOf(buffer, newLength);
  }

  /**
   * Write a single byte and perform necessary escaping depending on its contents.
   *
   * @param b The value to write.
   */
  public final void writeEscapedByte(byte b) {
    // Zero and 0xff become two-byte pairs so single ones can serve as markers and order is kept.
    if (b == 0) {
      writeRawByte((byte) 0);
      writeRawByte((byte) 0xff);
    } else if (b == (byte) 0xff) {
      writeRawByte((byte) 0xff);
      writeRawByte((byte) 0);
    } else {
      writeRawByte(b);
    }
  }

  /**
   * Write a single byte in an inverted representation and perform necessary escaping depending on
   * its contents.
   *
   * @param b The value to write in inverted form.
   */
  public final void writeInvertedEscapedByte(byte b) {
    if (b == 0) {
      writeInvertedRawByte((byte) 0);
      writeInvertedRawByte((byte) 0xff);
    } else if (b == (byte) 0xff) {
      writeInvertedRawByte((byte) 0xff);
      writeInvertedRawByte((byte) 0);
    } else {
      writeInvertedRawByte(b);
    }
  }

  /**
   * Write a single raw byte without escaping.
   *
   * @param b The byte to write.
   */
  public final void writeRawByte(byte b) {
    ensureCapacity(1);
    buffer[position++] = b;
  }

  /**
   * Write a single raw byte in an inverted form without escaping.
   *
   * @param b The byte to write in inverted form.
   */
  public final void writeInvertedRawByte(byte b) {
    ensureCapacity(1);
    // Bitwise inversion reverses the sort order of the written byte.
    buffer[position++] = (byte) ~b;
  }
}
