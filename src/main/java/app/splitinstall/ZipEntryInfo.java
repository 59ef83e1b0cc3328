/*
 * An immutable record filled once by its constructor; callers read its public fields.
 */
package app.splitinstall;

/**
 * A zip entry's local header: its name, compressed size and method, whether the header is still
 * partial (more input needed), whether it was not a local header at all, and its bytes so far.
 */
public final class ZipEntryInfo extends ZipEntryHeader {
    public final String name;
    /**
     * A long, so sizes beyond the int range still fit.
     */
    public final long compressedSize;
    public final int compressionMethod;
    public final boolean partial;
    public final boolean malformed;
    /**
     * The array is kept as passed, with no copy, so later changes to it by the caller show through
     * here.
     */
    public final byte[] headerBytes;

    public ZipEntryInfo(String name, long compressedSize, int compressionMethod, boolean partial, boolean malformed, byte[] headerBytes) {
        this.name = name;
        this.compressedSize = compressedSize;
        this.compressionMethod = compressionMethod;
        this.partial = partial;
        this.malformed = malformed;
        this.headerBytes = headerBytes;
    }
}
