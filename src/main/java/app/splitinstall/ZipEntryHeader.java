package app.splitinstall;

/** A zip entry's local header as ZipEntryReader reads it (ZipEntryInfo holds its values). */
public abstract class ZipEntryHeader {
}
