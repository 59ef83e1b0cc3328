package app.documents;

import transport.LengthAware;
import transport.WritableSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import util.Checks;

import serialization.CodedWriter;
import serialization.Message;
import serialization.MessageParser;
import serialization.TypeRegistry;

/**
 * Input stream over a message that is serialized lazily on first read.
 */
public final class DocumentInputStream extends InputStream implements WritableSource, LengthAware {
    /**
     * Exactly one of document and byteStream holds the data at a time; once both are null the
     * stream is at end.
     */
    public final MessageParser<?> source;
    public ByteArrayInputStream byteStream;
    public Message document;

    public DocumentInputStream(final Message document, final MessageParser<?> source) {
        this.document = document;
        this.source = source;
    }

    @Override
    public int writeTo(final OutputStream out) throws IOException {
        int written = 0;
        // Writing the message directly skips building a byte array; clearing it makes a second
        // call write nothing.
        if (document != null) {
            written = document.serializedSize();
            document.writeTo(out);
            document = null;
        } else if (byteStream != null) {
            TypeRegistry registry = DocumentUtils.registry;
            InputStream in = byteStream;
            Checks.checkNotNull(in, "inputStream cannot be null!");
            Checks.checkNotNull(out, "outputStream cannot be null!");
            // Drain whatever remains after earlier partial reads, 8192 bytes at a time.
            byte[] buffer = new byte[8192];
            long total = 0L;
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    // Counts above Integer.MAX_VALUE would wrap on this cast.
                    written = (int) total;
                    byteStream = null;
                    return written;
                }
                out.write(buffer, 0, read);
                total += (long) read;
            }
        }

        return written;
    }

    @Override
    public int available() {
        if (document != null) {
            // Before the first read the size comes from the message without serializing it.
            return document.serializedSize();
        }
        return byteStream != null ? byteStream.available() : 0;
    }

    @Override
    public int read() {
        if (document != null) {
            // A single-byte read serializes the whole message once and serves later reads from the
            // buffer.
            byteStream = new ByteArrayInputStream(document.toByteArray());
            document = null;
        }

        if (byteStream != null) {
            return byteStream.read();
        }
        return -1;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        if (document != null) {
            final int available = document.serializedSize();
            // An empty message ends the stream at once.
            if (available == 0) {
                document = null;
                byteStream = null;
                return -1;
            } else if (len >= available) {
                Logger logger = CodedWriter.logger;
                final CodedWriter output = new CodedWriter.ArrayWriter(b, off, available);
                document.encodeTo(output);
                // Fails if the encoding did not fill exactly the reported size.
                output.verifyFull();
                document = null;
                byteStream = null;
                return available;
            } else {
                // A smaller buffer falls back to a byte array read in pieces over several calls.
                byteStream = new ByteArrayInputStream(document.toByteArray());
                document = null;
            }
        }

        if (byteStream != null) {
            return byteStream.read(b, off, len);
        }
        return -1;
    }
}
