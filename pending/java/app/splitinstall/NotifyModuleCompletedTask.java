/*
 * Asks the bound split service to record that one module of a session has finished. execute packs
 * the session id and module name into a Bundle and calls notifyModuleCompleted with the owner's
 * package name and a bundle from createBundle. It passes the owner, task source, ids and result
 * code on to a ModuleCompletedCallback.
 */
package app.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import common.ApiTask;
import common.SplitService;
import tasks.TaskCompletionSource;

public final class NotifyModuleCompletedTask extends ApiTask {
    public final NewMenuFragmentBinding owner;
    public final TaskCompletionSource taskSource;
    public final int resultCode;
    public final int sessionId;
    public final String moduleName;

    public NotifyModuleCompletedTask(NewMenuFragmentBinding logUtils, TaskCompletionSource task, int sessionId, String moduleName, TaskCompletionSource taskSource, int resultCode) {
        super(task);
        this.owner = logUtils;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.taskSource = taskSource;
        this.resultCode = resultCode;
    }

    @Override
    public final void execute() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            ((SplitService) this.owner.serviceConnection.service).notifyModuleCompleted(this.owner.packageName, bundle,
                    NewMenuFragmentBinding.createBundle(), new ModuleCompletedCallback(this.owner, this.taskSource, this.sessionId, this.moduleName, this.resultCode));
        } catch (RemoteException e) {
            // A RemoteException is logged under the operation name and not rethrown, so execute
            // itself never fails on a remote error.
            NewMenuFragmentBinding.logger.error(e, "notifyModuleCompleted", new Object[0]);
        }
    }
}
