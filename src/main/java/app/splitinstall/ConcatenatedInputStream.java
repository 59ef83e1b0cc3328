/*
 * Reads an enumeration of files as one continuous byte stream. It opens each file only when the
 * previous one is exhausted, and closes that previous file first. The constructor opens the first
 * file, so an empty enumeration makes every read return -1 at once.
 */
package app.splitinstall;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class ConcatenatedInputStream extends InputStream {
    public final Enumeration files;
    public FileInputStream current;

    public ConcatenatedInputStream(Enumeration enumeration) throws IOException {
        this.files = enumeration;
        advance();
    }

    public final void advance() throws IOException {
        InputStream fileInputStream = this.current;
        if (fileInputStream != null) fileInputStream.close();
        // At most one file handle is open at a time; once the enumeration is used up, current
        // stays null, and every read treats that as end of stream.
        this.current = this.files.hasMoreElements() ? new FileInputStream((File) this.files.nextElement()) : null;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // Closes the open file and clears it; files not yet reached are never opened.
        InputStream fileInputStream = this.current;
        if (fileInputStream != null) {
            fileInputStream.close();
            this.current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (true) {
            InputStream inputStream = this.current;
            if (inputStream == null) {
                return -1;
            }
            int read = inputStream.read();
            if (read != -1) {
                return read;
            }
            advance();
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int count) throws IOException {
        // The end check comes before argument validation, so after the last file even bad
        // arguments return -1 instead of throwing.
        if (this.current == null) return -1;
        Objects.requireNonNull(bytes);
        if (offset < 0 || count < 0 || count > bytes.length - offset) throw new IndexOutOfBoundsException();
        if (count == 0) return 0;
        while (true) {
            int read = this.current.read(bytes, offset, count);
            // A short read is returned as is; for example, asking for 10 bytes with 4 left in file
            // A returns 4, and only the next call moves to file B.
            if (read > 0) return read;
            advance();
            if (this.current == null) return -1;
        }
    }
}
