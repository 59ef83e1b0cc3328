/*
 * Pins SolvoRio's static helpers to worked values under Robolectric. It then feeds
 * SolvoRio.instance.onSuccess two JSON answers and reads the balance back through the static
 * AuthState.instance, which the second test sets first and always resets.
 */
package solvorio;

import android.app.Application;
import android.graphics.Color;

import app.cache.AuthState;

import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The merged helpers' public calls: searches, array sizes, colours, byte escapes, and the loyalty answer it stores. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvoRioTest {
    @Test
    public void helpers() {
        assertEquals(1, SolvoRio.binarySearchInts(new int[]{2, 5, 9}, 3, 5));
        // 6 is missing and belongs at index 2, so -(2 + 1) = -3 is expected; 3L below belongs at
        // index 0, which gives -1.
        assertEquals(-3, SolvoRio.binarySearchInts(new int[]{2, 5, 9}, 3, 6));
        assertEquals(-1, SolvoRio.binarySearchLongs(new long[]{4L}, 1, 3L));
        // Rounding depends on element width: 6 ints are expected to grow to 13, while 6 longs stay
        // at 6.
        assertEquals(13, SolvoRio.idealIntArraySize(6));
        assertEquals(6, SolvoRio.idealLongArraySize(6));
        assertEquals(100f, SolvoRio.linearized(255), 1e-3f);
        int gray = SolvoRio.colorFromLightness(50);
        assertEquals(119, Color.red(gray), 1);
        assertEquals(Color.red(gray), Color.green(gray), 1);
        // 0.5 is read on the same 0-to-100 scale as 50 above, not as a half, so it must give
        // exactly Color.BLACK.
        assertEquals(Color.BLACK, SolvoRio.colorFromLightness(0.5f));
        // Octal escapes treat bytes as unsigned: byte 1 gives \001 and 0xFF gives \377, while the
        // newline and the quote get backslash forms.
        assertEquals("a\\n\\001\\377\\\"", SolvoRio.escapeBytes(ByteString.copyFrom(new byte[]{'a', '\n', 1, (byte) 0xFF, '"'})));
    }

    @Test
    public void loyaltyAnswerIsStored() {
        AuthState.instance = new AuthState(RuntimeEnvironment.getApplication());
        try {
            SolvoRio.instance.onSuccess("{\"data\":{\"attributes\":{\"current-balance\":120}}}");
            assertEquals(120, AuthState.instance.getLoyalty().getAttributes().getCurrentBalance());
            // An answer with only errors must leave the stored balance at 120 rather than clear
            // it.
            SolvoRio.instance.onSuccess("{\"errors\":[]}");
            assertEquals(120, AuthState.instance.getLoyalty().getAttributes().getCurrentBalance());
        } finally {
            AuthState.instance = null;
        }
    }
}
