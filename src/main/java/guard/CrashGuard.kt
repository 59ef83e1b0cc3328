/*
 * Remembers targets that have thrown, so callers can check isDisabled before running them again.
 */
package guard

import logging.Logger
import java.util.Collections
import java.util.WeakHashMap

/** Crash shield: a task or class that threw once is switched off for the rest of the process. */
object CrashGuard {
    /**
     * Weak keys let a disabled target be garbage-collected, which also drops it from the set. The
     * synchronized wrapper lets any thread add and test.
     */
    private val disabled: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isDisabled(target: Any): Boolean = target in disabled

    @JvmStatic
    fun handleThrowable(t: Throwable, target: Any) {
        disabled.add(target)
        Logger.error("CrashGuard", "disabled after a failure: $target", t)
    }
}
