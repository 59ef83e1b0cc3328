/*
 * Reports a failed install session to the bound split service. execute puts only the session id
 * into a Bundle, calls notifySessionFailed with the owner's package name and a bundle from
 * createBundle, and passes the owner and task source to a SessionFailedCallback.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import common.ApiTask;
import common.SplitService;
import tasks.TaskCompletionSource;

public final class NotifySessionFailedTask extends ApiTask {
    public final NewMenuFragmentBinding owner;
    public final TaskCompletionSource taskSource;
    public final int sessionId;

    public NotifySessionFailedTask(NewMenuFragmentBinding logUtils, TaskCompletionSource task, int sessionId, TaskCompletionSource taskSource) {
        super(task);
        this.owner = logUtils;
        this.sessionId = sessionId;
        this.taskSource = taskSource;
    }

    @Override
    public final void execute() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            ((SplitService) this.owner.serviceConnection.service).notifySessionFailed(this.owner.packageName, bundle, NewMenuFragmentBinding.createBundle(), new SessionFailedCallback(this.owner, this.taskSource));
        } catch (RemoteException e) {
            // A RemoteException is logged and swallowed here; nothing in this method touches
            // taskSource.
            NewMenuFragmentBinding.logger.error(e, "notifySessionFailed", new Object[0]);
        }
    }
}
