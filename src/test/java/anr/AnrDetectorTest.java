/*
 * Checks that the ANR detector saves exactly one report for a blocked main thread, even when it
 * polls several times. A shadow ActivityManager always reports this process as not responding. The
 * test blocks the main thread on a latch while the detector's own scheduler runs its task three
 * times. It then reads the report file in the cache's "instrument" folder.
 */
package anr;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.app.Application;
import android.os.Process;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shadow replaces ActivityManager's error-state query for the whole test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AnrDetectorTest.NotResponding.class)
public class AnrDetectorTest {
    /** The system reports this process not responding. */
    @Implements(ActivityManager.class)
    public static class NotResponding extends ShadowActivityManager {
        @Implementation
        protected List<ProcessErrorStateInfo> getProcessesInErrorState() {
            ProcessErrorStateInfo info = new ProcessErrorStateInfo();
            info.condition = ProcessErrorStateInfo.NOT_RESPONDING;
            // The uid is this process's own, so the detector takes the entry as being about
            // itself.
            info.uid = Process.myUid();
            info.shortMsg = "Input dispatching timed out";
            return Collections.singletonList(info);
        }
    }

    /** While the main thread is blocked, each poll sees it; one report is saved for its stack. */
    @Test
    public void blockedMainThreadIsReportedOnce() throws Exception {
        // Initialised before the detector runs.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        Thread main = Thread.currentThread();
        CountDownLatch polled = new CountDownLatch(1);
        AnrDetector.scheduler.submit(() -> {
            // Polls only once the main thread is parked in its wait, so each poll sees one stack.
            while (main.getState() != Thread.State.WAITING
                    || !Arrays.toString(main.getStackTrace()).contains("CountDownLatch.await")) {
                Thread.yield();
            }
            // Three polls of one unchanged stack; only one file may come of them.
            for (int poll = 0; poll < 3; poll++) {
                AnrDetector.task.run();
            }
            polled.countDown();
        });
        // Blocking here is what makes the main thread's stack show the latch wait that the loop
        // above waits for.
        polled.await(); // the main thread waits here
        File[] reports = new File(RuntimeEnvironment.getApplication().getCacheDir(), "instrument").listFiles();
        // One report despite three polls, so repeated polls of the same stack are not saved again.
        assertEquals(1, reports.length);
        JSONObject report = new JSONObject(new String(java.nio.file.Files.readAllBytes(reports[0].toPath())));
        assertEquals("Input dispatching timed out", report.getString("reason"));
        // The saved stack is the main thread's, which still contains this test method.
        assertTrue(report.getString("callstack").contains("blockedMainThreadIsReportedOnce"));
    }
}
