/*
 * Parses a ZIP local file header step by step from input chunks that may split it at any byte.
 * fill copies bytes into an internal buffer until the fixed 30-byte part is present, and reads its
 * fields once. It then keeps copying until the name and extra field are complete. toEntry
 * snapshots what has arrived, and once the header is whole it also resets, so the next fill starts
 * a new header.
 */
package app.splitinstall;

import java.util.Arrays;

import util.Helpers;

public final class ZipEntryReader {
    public byte[] buffer;
    public int bufferPos;
    public int nameLength;
    public long signature;
    public boolean malformed;
    public int headerEnd;
    public int compressionMethod;
    public String entryName;
    public long compressedSize;

    public ZipEntryReader() {
        this.buffer = new byte[4096];
        this.reset();
    }

    /**
     * Copies bytes up to bound, capped by maxBytes. It returns the count taken, 0 if bound was
     * already reached, or -1 if the chunk ran out first. For example, with bufferPos 20, bound 30
     * and maxBytes 4 it copies 4 bytes and returns -1.
     */
    public final int readInto(int bound, byte[] buffer, int offset, int maxBytes) {
        int requested = 0;
        if (this.bufferPos < bound) {
            requested = Math.min(maxBytes, bound - this.bufferPos);
            System.arraycopy(buffer, offset, this.buffer, this.bufferPos, requested);
            this.bufferPos += requested;
            if (this.bufferPos < bound) {
                requested = -1;
            }
        }
        return requested;
    }

    public final int fill(byte[] bytes, int offset, int maxBytes) {
        int filled = readInto(30, bytes, offset, maxBytes);
        // A -1 from either step means every offered byte was consumed and more input is needed.
        if (filled == -1) {
            return -1;
        }
        // A signature of -1 marks an unparsed header, so the fields are decoded only once however
        // often fill is called.
        if (this.signature == -1L) {
            this.signature = Helpers.readUnsignedInt(this.buffer, 0);
            if (this.signature == 67324752L) {
                // At the standard local-header offsets, 8 holds the compression method, 18 the
                // compressed size, 26 the name length and 28 the extra-field length.
                this.malformed = false;
                this.compressedSize = Helpers.readUnsignedInt(this.buffer, 18);
                this.compressionMethod = Helpers.readUnsignedShort(this.buffer, 8);
                this.nameLength = Helpers.readUnsignedShort(this.buffer, 26);
                int nameLen = this.nameLength;
                // For example, name length 20 and extra length 10 give headerEnd 60.
                this.headerEnd = 30 + nameLen + Helpers.readUnsignedShort(this.buffer, 28);
                if (this.buffer.length < this.headerEnd) {
                    // The buffer doubles until it fits headerEnd: with 4096 bytes and headerEnd
                    // 9000 it grows to 16384.
                    nameLen = this.buffer.length;
                    do {
                        nameLen += nameLen;
                    } while (nameLen < this.headerEnd);
                    this.buffer = Arrays.copyOf(this.buffer, nameLen);
                }
            } else {
                // On a signature mismatch, headerEnd stays 30, so only the fixed part is collected
                // and no name is read.
                this.malformed = true;
            }
        }
        // Continues just past the bytes the first step took, with only the rest of the chunk
        // available.
        int filled2 = readInto(this.headerEnd, bytes, filled + offset, maxBytes - filled);
        if (filled2 == -1) {
            return -1;
        }
        if (!this.malformed && this.entryName == null) {
            // Decoded with the platform default charset, and only once the full header is
            // buffered.
            this.entryName = new String(this.buffer, 30, this.nameLength);
        }
        return filled + filled2;
    }

    public final ZipEntryHeader toEntry() {
        ZipEntryInfo entry;
        // With an incomplete header the snapshot holds only the bytes so far and the state is
        // kept, so later fill calls can finish it.
        if (this.bufferPos < this.headerEnd) {
            entry = new ZipEntryInfo(this.entryName, this.compressedSize, this.compressionMethod, true, this.malformed, Arrays.copyOf(this.buffer, this.bufferPos));
        } else {
            entry = new ZipEntryInfo(this.entryName, this.compressedSize, this.compressionMethod, false, this.malformed, Arrays.copyOf(this.buffer, this.headerEnd));
            this.reset();
        }
        return entry;
    }

    /**
     * Restores the start-of-header state: signature -1 and headerEnd 30 make the next fill read
     * the fixed part first.
     */
    public final void reset() {
        this.bufferPos = 0;
        this.signature = -1L;
        this.headerEnd = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.entryName = null;
        this.nameLength = -1;
        this.malformed = false;
    }
}
