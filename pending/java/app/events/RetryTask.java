/*
 * Runnable for one upload attempt for an event context. It first runs a store step inside the sync
 * guard, then uploads if the device has a connected active network, otherwise reschedules under
 * the guard. A SyncException schedules the next attempt, and onDone runs in every case.
 */
package app.events;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

import handlers.SizeSelectionHandler;
import persistence.EventStore;
import runtime.EventContext;
import sync.SyncException;
import sync.SyncGuard;

public final class RetryTask implements Runnable {

    public final EventUploader uploader;

    public final EventContext eventContext;

    public final int attempt;

    public final Runnable onDone;

    public RetryTask(EventUploader uploader, EventContext eventContext, int attempt, Runnable onDone) {
        this.uploader = uploader;
        this.eventContext = eventContext;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        EventUploader uploader = this.uploader;
        EventContext event = this.eventContext;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        Objects.requireNonNull(uploader);
        try {
            SyncGuard guard = uploader.guard;
            EventStore eventStore = uploader.eventStore;
            Objects.requireNonNull(eventStore);
            guard.runCriticalSection(new SizeSelectionHandler(eventStore, 2));
            boolean connected = true;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                connected = false;
            }
            // With no active network, or one that is not connected, the reschedule runs inside the
            // guard instead of uploading.
            if (!connected) {
                uploader.guard.runCriticalSection(new RescheduleSection(uploader, event, attempt));
            } else {
                uploader.upload(event, attempt);
            }
        } catch (SyncException e) {
            // A guard failure retries through the scheduler with the attempt count raised by one.
            uploader.scheduler.schedule(event, attempt + 1);
        } finally {
            // This runs even on failure, so the caller is always signalled.
            onDone.run();
        }
    }
}
