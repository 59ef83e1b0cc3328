/*
 * Runs one of two remote requests, chosen by kind. Kind 0 treats owner as a NewMenuFragmentBinding
 * and sends keepAlive over its keepAliveConnection. Any other kind treats owner as a ReviewManager
 * and requests an in-app review.
 */
package app.splitinstall;

import android.os.RemoteException;

import bundles.ReviewBundles;
import common.ApiTask;
import common.ReviewService;
import common.SplitService;
import review.ReviewCallback;
import review.ReviewManager;
import tasks.TaskCompletionSource;

public final class ReviewOrKeepAliveTask extends ApiTask {
    public final TaskCompletionSource taskSource;
    public final Object owner;
    /**
     * Must match the owner's real type: kind 0 needs a NewMenuFragmentBinding, any other value a
     * ReviewManager, or the casts in execute throw.
     */
    public final int kind;

    public ReviewOrKeepAliveTask(Object obj, TaskCompletionSource task, TaskCompletionSource taskSource, int i) {
        super(task);
        this.kind = i;
        this.owner = obj;
        this.taskSource = taskSource;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            // A keep-alive failure is only logged, and taskSource is left as it was.
            case 0:
                try {
                    ((SplitService) ((NewMenuFragmentBinding) this.owner).keepAliveConnection.service).keepAlive(((NewMenuFragmentBinding) this.owner).packageName, NewMenuFragmentBinding.createBundle(), new KeepAliveCallback((NewMenuFragmentBinding) this.owner, this.taskSource));
                } catch (RemoteException e) {
                    NewMenuFragmentBinding.logger.error(e, "keepAlive", new Object[0]);
                }
                break;
            default:
                try {
                    ((ReviewService) ((ReviewManager) this.owner).connection.service).requestInAppReview(((ReviewManager) this.owner).packageName, ReviewBundles.createBundle(), new ReviewCallback((ReviewManager) this.owner, this.taskSource));
                } catch (RemoteException e) {
                    ReviewManager.logger.error(e, "error requesting in-app review for %s", ((ReviewManager) this.owner).packageName);
                    // Unlike the keep-alive branch, a review failure also fails taskSource,
                    // wrapping the RemoteException in a RuntimeException.
                    this.taskSource.setException(new RuntimeException(e));
                }
                break;
        }
    }
}
