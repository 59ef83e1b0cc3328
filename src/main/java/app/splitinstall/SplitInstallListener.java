/*
 * Declares the callbacks a split-install listener handles: errors, progress, starting and
 * cancelling sessions, clearing all state, and bulk status or state updates. startInstall and
 * getStatusTask return Tasks.
 */
package app.splitinstall;

import java.util.List;
import java.util.Map;

import com.google.android.play.core.tasks.Task;

public interface SplitInstallListener {
    void notifyError(int errorCode, String message);

    void clearAll();

    Task startInstall(int sessionId, String moduleName, String packageName, int kind);

    void notifyProgress(int sessionId, String moduleName, String packageName, int kind);

    void cancelSession(int sessionId);

    Task getStatusTask(Map statuses);

    void updateStates(List states);
}
