/*
 * Robolectric test of PerfSession. It checks that a list of sessions becomes an array of protobuf
 * messages with the sampled one first and verbosity set only on it. It also checks that an empty
 * list gives null, that a session keeps its id and sampled flag through a Parcel, and that
 * createSampled gives a 32-hex-digit id.
 */
package perf.session;

import android.app.Application;
import android.os.Parcel;

import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.v1.SessionVerbosity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerfSessionTest {
    /** Sessions become messages with the first sampled one in front; a session survives a parcel; a new one has a 32-digit id and, with monitoring off, is not sampled. */
    @Test
    public void sessionsBecomeMessagesSampledFirst() {
        // Three sessions with ids a, b and c, each with its own Clock.
        PerfSession first = new PerfSession("a", new Clock());
        PerfSession second = new PerfSession("b", new Clock());
        PerfSession third = new PerfSession("c", new Clock());
        // Only c is sampled.
        third.sampled = true;
        com.google.firebase.perf.v1.PerfSession[] protos = PerfSession.toProtoArray(Arrays.asList(first, second, third));
        // The input order a, b, c comes out as c, b, a, with the sampled c in front.
        assertEquals("c b a", protos[0].getSessionId() + " " + protos[1].getSessionId() + " " + protos[2].getSessionId());
        // Only the sampled session carries the GAUGES_AND_SYSTEM_EVENTS verbosity.
        assertEquals(Collections.singletonList(SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS), protos[0].getSessionVerbosityList());
        assertTrue(protos[1].getSessionVerbosityList().isEmpty());
        // An empty list gives null, not an empty array.
        assertNull(PerfSession.toProtoArray(Collections.emptyList()));
        Parcel parcel = Parcel.obtain();
        third.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        PerfSession read = PerfSession.CREATOR.createFromParcel(parcel);
        assertEquals("c", read.sessionId);
        assertTrue(read.sampled);
        PerfSession created = PerfSession.createSampled();
        // The new id is exactly 32 lowercase hex digits.
        assertTrue(created.sessionId.matches("[0-9a-f]{32}"));
        assertFalse(created.sampled);
    }
}
