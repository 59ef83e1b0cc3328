/*
 * Exposes a protobuf message as an InputStream whose bytes are produced lazily. While the message
 * is held, size queries use its serialized size, and the first read or drain either writes it
 * straight out or turns it into an in-memory byte stream. The two fields form a small state
 * machine: message held, byte stream held, or both null meaning exhausted. Each path that consumes
 * the message clears it, so its bytes are emitted once. Drainable and KnownLength let gRPC copy
 * the whole message to an output stream and learn its length without byte-by-byte reads.
 */
package app.documents;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.Drainable;
import io.grpc.KnownLength;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

/**
 * Input stream over a message that is serialized lazily on first read.
 */
public final class DocumentInputStream extends InputStream implements Drainable, KnownLength {
    public final Parser<?> source;
    public ByteArrayInputStream byteStream;
    public MessageLite document;

    public DocumentInputStream(final MessageLite document, final Parser<?> source) {
        this.document = document;
        this.source = source;
    }

    /**
     * Returns the number of bytes written. A still-held message is serialized directly into out;
     * otherwise the remaining buffered bytes are copied in 8 KB chunks. Once the stream is
     * exhausted, a call returns 0.
     */
    @Override
    public int drainTo(final OutputStream out) throws IOException {
        int written = 0;
        if (document != null) {
            written = document.getSerializedSize();
            document.writeTo(out);
            document = null;
        } else if (byteStream != null) {
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            InputStream in = byteStream;
            Preconditions.checkNotNull(in, "inputStream cannot be null!");
            Preconditions.checkNotNull(out, "outputStream cannot be null!");
            byte[] buffer = new byte[8192];
            long total = 0L;
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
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
        // Before serialization the full size is reported; afterwards only what is left unread in
        // the buffer.
        if (document != null) {
            return document.getSerializedSize();
        }
        return byteStream != null ? byteStream.available() : 0;
    }

    @Override
    public int read() {
        // The first single-byte read materializes the whole serialized array, so later reads are
        // served from the buffer.
        if (document != null) {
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
            final int available = document.getSerializedSize();
            // An empty message yields end-of-stream at once, with both fields cleared.
            if (available == 0) {
                document = null;
                byteStream = null;
                return -1;
            } else if (len >= available) {
                Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
                final CodedOutputStream output = CodedOutputStream.newInstance(b, off, available);
                document.writeTo(output);
                output.checkNoSpaceLeft();
                document = null;
                byteStream = null;
                return available;
            } else {
                // The buffer is too small, so the message falls back to a byte array that is
                // served across several reads.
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
