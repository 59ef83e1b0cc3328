/*
 * Checks three split-install helpers in isolation under Robolectric with a plain Application: a
 * zip local-header reader fed in two chunks and then with junk, a stream that joins files in
 * order, and the module context lookup with its listener thread name. Each test builds its own
 * input, and files come from the temporary-folder rule, so the tests share no state.
 */
package app.splitinstall;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The split-install pieces that work on their own: zip headers, joined files, the module context. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitInstallPartsTest {
    /**
     * Creates a fresh directory before each test and deletes it after, so the files made in
     * filesAsOneStream never outlive their test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A local file header read from input that arrives in pieces; other bytes are marked malformed. */
    @Test
    public void zipHeaderInPieces() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources finishes the entry, so the bytes taken below
        // form a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("assets/menu.json"));
            out.write("{}".getBytes());
        }
        byte[] bytes = zip.toByteArray();
        ZipEntryReader reader = new ZipEntryReader();
        // The first 20 bytes are short of the 30-byte fixed part of a local header, so the reader
        // reports -1 and waits for more.
        assertEquals(-1, reader.fill(bytes, 0, 20));
        // The header is 30 fixed bytes plus the 16-byte name, 46 in all; with 20 already held, the
        // asserted 26 is the part that was still missing, even though the call was given the rest
        // of the archive.
        assertEquals(26, reader.fill(bytes, 20, bytes.length - 20));
        ZipEntryInfo entry = (ZipEntryInfo) reader.toEntry();
        assertEquals("assets/menu.json", entry.name);
        // 8 is the ZIP method number for deflate, the default of ZipOutputStream.
        assertEquals(8, entry.compressionMethod);
        assertFalse(entry.partial);
        assertFalse(entry.malformed);
        assertEquals(46, entry.headerBytes.length);

        // These bytes lack the local-header signature; the same reader takes them after a finished
        // entry, and toEntry must then report malformed.
        byte[] junk = new byte[64];
        reader.fill(junk, 0, junk.length);
        assertTrue(((ZipEntryInfo) reader.toEntry()).malformed);
    }

    /** Files read one after another as one stream; an empty file in between is passed over. */
    @Test
    public void filesAsOneStream() throws Exception {
        File a = folder.newFile(), empty = folder.newFile(), c = folder.newFile();
        Files.write(a.toPath(), "split-".getBytes());
        Files.write(c.toPath(), "apk".getBytes());
        ConcatenatedInputStream in = new ConcatenatedInputStream(Collections.enumeration(Arrays.asList(a, empty, c)));
        assertEquals('s', in.read());
        byte[] rest = new byte[16];
        int n = 0;
        // read may return fewer bytes than asked, so the loop collects until it reports no more;
        // the empty file in the middle must not end the stream early.
        for (int read; (read = in.read(rest, n, rest.length - n)) > 0; ) {
            n += read;
        }
        assertEquals("plit-apk", new String(rest, 0, n));
        assertEquals(-1, in.read());
        in.close();
    }

    /** The module's context, its local-testing folder (none set in this app) and its listener thread. */
    @Test
    public void moduleContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, new AppInfoProvider(new AppMetadata(app)).get());
        assertNull(AppMetadata.readLocalTestingDir(app));
        assertEquals("UpdateListenerExecutor", UpdateThreadFactory.INSTANCE.newThread(() -> { }).getName());
    }
}
