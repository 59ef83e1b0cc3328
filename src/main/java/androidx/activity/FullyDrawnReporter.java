package androidx.activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FullyDrawnReporter {

    @NotNull
    public final ArrayList onReportCallbacks;

    @NotNull
    public final Function0<Unit> reportFullyDrawn;

    @NotNull
    public final Object lock;

    public boolean reportedFullyDrawn;

    /**
     * The executor is checked for null but not stored.
     */
    public FullyDrawnReporter(@NotNull Executor executor, @NotNull Function0<Unit> onDrain) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.reportFullyDrawn = onDrain;
        this.lock = new Object();
        this.onReportCallbacks = new ArrayList();
    }

    /**
     * Sets reportedFullyDrawn, then invokes each queued action once under the lock, then clears the
     * list so no action runs twice. Actions that take this lock run on the same thread, since the
     * lock is reentrant.
     */
    public final void fullyDrawnReported() {
        synchronized (lock) {
            this.reportedFullyDrawn = true;
            Iterator it = this.onReportCallbacks.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
            this.onReportCallbacks.clear();
        }
    }
}
