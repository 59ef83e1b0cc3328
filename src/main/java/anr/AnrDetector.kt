/*
 * Checks for an ANR in this app and saves the main thread's stack once per distinct trace.
 * AnrTask.run passes the ActivityManager to reportAnr. reportAnr keeps only not-responding
 * processes with this UID, turns the main-thread stack into JSON and saves an ErrorReport, unless
 * lastStackTrace already holds that same trace.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import guard.CrashGuard
import instrument.ConfigHolder
import instrument.ErrorReport
import org.json.JSONArray
import com.facebook.FacebookSdk as AppContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    /**
     * UID of this process, read once when the object initializes and compared with each error
     * entry's uid.
     */
    @JvmField
    val myUid: Int = android.os.Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * JSON trace saved last; it starts empty and changes only after ConfigHolder.shouldReport
     * accepts a trace.
     */
    @JvmField
    var lastStackTrace: String = ""

    @JvmField
    val task: AnrTask = AnrTask.instance

    class AnrTask : Runnable {

        companion object {
            @JvmField
            val instance: AnrTask = AnrTask()
        }

        override fun run() {
            if (CrashGuard.isDisabled(this)) return
            // An Exception stops here with no action; any other throwable is handed to CrashGuard.
            try {
                val am = AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnr(am)
            } catch (e: Exception) {
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(t, this)
            }
        }
    }

    @JvmStatic
    fun reportAnr(am: ActivityManager?) {
        if (CrashGuard.isDisabled(AnrDetector::class.java)) return

        try {

            // A null am makes !! throw into the outer catch; a null list means no process is in an
            // error state, so nothing is saved.
            val processes = am!!.processesInErrorState ?: return

            for (process in processes) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (process.uid != myUid) continue

                // Retrieve the main thread's stack trace
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace

                val jsonArray = JSONArray()
                for (element in stackTrace) {
                    jsonArray.put(element.toString())
                }

                val anrErrorTrace = jsonArray.toString()

                // A trace equal to the last saved one is skipped, so a main thread stuck on an
                // unchanged stack is saved only once.
                if (anrErrorTrace == lastStackTrace) continue

                if (!ConfigHolder.shouldReport(mainThread)) continue

                lastStackTrace = anrErrorTrace

                val anrErrorMessage = process.shortMsg

                val errorReport = ErrorReport(anrErrorMessage, anrErrorTrace)

                errorReport.save()
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
