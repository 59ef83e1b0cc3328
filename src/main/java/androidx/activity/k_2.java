package androidx.activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class k_2 {

    @NotNull
    public final ArrayList d;

    @NotNull
    public final Function0<Unit> a;

    @NotNull
    public final Object b;

    public boolean c;

    /**
     * The executor is checked for null but not stored.
     */
    public k_2(@NotNull Executor executor, @NotNull Function0<Unit> onDrain) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.a = onDrain;
        this.b = new Object();
        this.d = new ArrayList();
    }

    /**
     * Sets c, then invokes each queued action once under the lock, then clears the list so no
     * action runs twice. Actions that take this lock run on the same thread, since the lock is
     * reentrant.
     */
    public final void a() {
        synchronized (b) {
            this.c = true;
            Iterator it = this.d.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
            this.d.clear();
        }
    }
}
