/*
 * Sorts freeze stack traces against a fixed list of platform package prefixes.
 */
package instrument

/** Decides which freezes are worth a report. */
object ConfigHolder {
    private val platform = listOf("java.", "javax.", "jdk.", "sun.", "kotlin.", "kotlinx.", "android.", "androidx.",
        "com.android.", "dalvik.", "libcore.")

    /** True when the thread stands in code of its own, not only in the platform (idle in its looper). */
    @JvmStatic
    fun shouldReport(thread: Thread): Boolean =
        thread.stackTrace.any { frame -> platform.none { frame.className.startsWith(it) } }
}
