package app.api.core;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.splitinstall.ChunkExtractionTask;
import app.splitinstall.CleanupTask;
import app.splitinstall.ErrorStatus;
import app.splitinstall.ExtractionController;
import app.splitinstall.ExtractionException;
import app.splitinstall.ExtractionTask;
import app.splitinstall.ExtractorLoop;
import app.splitinstall.MoveTask;
import app.splitinstall.PatchTask;
import app.splitinstall.SessionStateStore;
import app.splitinstall.SliceTask;
import app.splitinstall.SliceTaskHandler;
import app.splitinstall.SplitInstallListener;

import callbacks.SuccessCallback;
import callbacks.TaskHolder;
import callbacks.TaskSuccessListener;

import common.AccountAccessor;
import common.Checks;
import common.ResolveAccountResponse;
import common.ServiceClient;

import connection.ConnectionStatus;

import logging.DelegatingLogger;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AppMetadata;
import measurement.ComponentBase;
import measurement.ConfigFlags;
import measurement.ConsentState;
import measurement.ConsentType;
import measurement.EventRecorder;
import measurement.IdentityState;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.ServiceTaskHost;

import signin.SignInClientBuilder;

import signinapi.SignInResponse;

import tasks.CompletableTask;
import tasks.FailureListener;
import tasks.ListenerBridge;
import tasks.TaskContinuation;
import tasks.TaskExecutionException;
import tasks.TaskExecutor;
import tasks.TaskExecutors;
import tasks.TaskHandle;

import work.IndexedTask;

// Shared runnable; taskType selects the work done with target and arg.
public final class TaskRunnable implements Runnable {
    public final int taskType;

    public TaskRunnable(Object target, Object arg, int taskType) {
     this.taskType = taskType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        dispatch(taskType);
    }

    public final Object target;
    public final Object arg;

    /**
     * Each case casts target and arg to fixed types, so a wrong pairing for a type fails with
     * ClassCastException.
     */
    private void dispatch(int type) {
        switch (type) {
            case 0:
                {
                    ListenerHolder holder = (ListenerHolder) target;
                    ListenerHolder.Notifier notifier = (ListenerHolder.Notifier) arg;
                    Object listener = holder.listener;
                    if (listener == null) {
                        // A cleared listener is reported as a failed notification, not skipped
                        // silently.
                        notifier.onNotifyFailed();
                    } else {
                        try {
                            notifier.onNotify(listener);
                        } catch (RuntimeException e) {
                            // The failure callback runs first, then the exception is rethrown to
                            // the executor.
                            notifier.onNotifyFailed();
                            throw e;
                        }

                    }
                    break;
                }
            case 1:
                {
                    SignInCoordinator session = (SignInCoordinator) arg;
                    SignInResponse response = (SignInResponse) target;
                    SignInClientBuilder builder = SignInCoordinator.defaultBuilder;
                    ConnectionStatus status = response.connectionResult;
                    // Both the sign-in result and the account result must succeed before the
                    // account and scopes go to the handler.
                    if (status.isSuccess()) {
                        ResolveAccountResponse accountResponse = response.accountResponse;
                        Objects.requireNonNull(accountResponse, "null reference");
                        status = accountResponse.connectionResult;
                        if (status.isSuccess()) {
                            SignInCallbacks callbacks = session.callbacks;
                            AccountAccessor accessor = accountResponse.getAccountAccessor();
                            Set<Scope> scopes = session.scopes;
                            ClientSignInHandler handler = (ClientSignInHandler) callbacks;
                            Objects.requireNonNull(handler);
                            if (accessor != null && scopes != null) {
                                handler.accountAccessor = accessor;
                                handler.scopes = scopes;
                                // The remote service is requested only if the handler is already
                                // connected; otherwise the stored accessor and scopes wait until
                                // then.
                                if (handler.connected) {
                                    handler.client.getRemoteService(accessor, scopes);
                                }
                            } else {
                                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                                // A null accessor or null scopes counts as a failed sign-in with
                                // status code 4.
                                handler.onSignInFailed(new ConnectionStatus(4, null, null));
                            }
                        } else {
                            String statusText = String.valueOf(status);
                            Exception error = new Exception();
                            statusText = "Sign-in succeeded with resolve account failure: " + statusText;
                            Log.wtf("SignInCoordinator", statusText, error);
                            ((ClientSignInHandler) session.callbacks).onSignInFailed(status);
                        }
                    } else {
                        ((ClientSignInHandler) session.callbacks).onSignInFailed(status);
                    }

                    ((ServiceClient) session.client).disconnect();
                    break;
                }
            case 2:
                {
                    ServiceTaskHost host = (ServiceTaskHost) arg;
                    Object pending = target;
                    // The service is started before the worker-thread and initialization checks,
                    // since those checks go through it.
                    host.service.ensureStarted();
                    MeasurementService service = ((ServiceTaskHost) arg).service;
                    AppMetadata metadata = (AppMetadata) pending;
                    service.getScheduler().checkOnWorkerThread();
                    service.ensureInitialized();
                    Checks.notEmpty(metadata.packageName);
                    ConsentState consent = ConsentState.fromString(metadata.consentSetting);
                    ConsentState previousConsent = service.getConsent(metadata.packageName);
                    service.getLogger().verbose.log("Setting consent, package, consent", metadata.packageName, consent);
                    service.setConsent(metadata.packageName, consent);
                    // Consent-change handling runs only when the new consent has grants the
                    // previous one lacked.
                    if (consent.hasNewGrants(previousConsent, (ConsentType[]) consent.settings.keySet().toArray(new ConsentType[0]))) {
                        service.handleConsentChange(metadata);
                    }
                    break;
                }
            case 3:
                {
                    ComponentBase component = (EventRecorder) target;
                    String id = (String) arg;

                    IdentityState identity = ((MeasurementRuntime) component.runtime).getIdentity();
                    String previousId = identity.currentId;
                    // A first id, with no previous id, never counts as a change; only a different
                    // non-null previous id resets the data.
                    boolean changed = previousId != null && !previousId.equals(id);
                    identity.currentId = id;
                    if (changed) {
                        ((MeasurementRuntime) component.runtime).getIdentity().resetData();
                    }
                    break;
                }
            case 4:
                {
                    // The reference is both the lock and the wait object; notify sits in finally
                    // so a waiter wakes even if reading the flag throws.
                    synchronized ((AtomicReference) target) {
                        try {
                            AtomicReference reference = (AtomicReference) target;
                            EventRecorder recorder = (EventRecorder) arg;
                            reference.set(((MeasurementRuntime) recorder.runtime).config.getFlag(((MeasurementRuntime) recorder.runtime).getIdentity().getAppId(), ConfigFlags.REMOTE_FLAG));
                        } finally {
                            ((AtomicReference) target).notify();
                        }
                        break;
                    }
                }
            case 5:
                ((EventRecorder) arg).setEnabledState((Boolean) target, true);
                break;
            case 6:
                ((AppMeasurementDynamiteService) arg).a.getDispatcher().dispatch((IndexedTask) target);
                break;
            case 7:
                {
                    TaskHandle continuationTask;
                    try {
                        continuationTask = (TaskHandle) ((TaskContinuation) ((ListenerBridge) arg).action).then((TaskHandle) target);
                    } catch (TaskExecutionException e) {
                        // An execution exception is unwrapped to its cause when that cause is an
                        // Exception.
                        if (e.getCause() instanceof Exception) {
                            ((CompletableTask) ((ListenerBridge) arg).result).setException((Exception) e.getCause());
                        } else {
                            ((CompletableTask) ((ListenerBridge) arg).result).setException(e);
                        }

                        return;
                    } catch (Exception e) {
                        ((CompletableTask) ((ListenerBridge) arg).result).setException(e);
                        return;
                    }

                    // A null continuation fails the result, since there would be no task to attach
                    // listeners to.
                    if (continuationTask == null) {
                        ListenerBridge bridge = (ListenerBridge) arg;
                        Object error = new NullPointerException("Continuation returned null");
                        ((CompletableTask) bridge.result).setException((Exception) error);
                    } else {
                        // The bridge listens for success, failure and cancel on the returned task,
                        // so the result follows its outcome.
                        TaskExecutor executor = TaskExecutors.immediate;
                        continuationTask.addSuccessListener(executor, (ListenerBridge) arg);
                        continuationTask.addFailureListener(executor, (ListenerBridge) arg);
                        continuationTask.addCancelListener(executor, (ListenerBridge) arg);
                    }
                    break;
                }
            case 8:
                synchronized (((ListenerBridge) arg).action) {
                    Object listenerObject = ((ListenerBridge) arg).result;
                    // The listener may have been cleared; read under the lock so a failure is
                    // delivered only to a listener still present.
                    if ((FailureListener) listenerObject != null) {
                        FailureListener listener = (FailureListener) listenerObject;
                        Exception error = ((TaskHandle) target).getException();
                        Objects.requireNonNull(error, "null reference");
                        listener.onFailure(error);
                    }
                    break;
                }
            case 9:
            {
                ExtractionController controller = (ExtractionController) target;
                Bundle bundle = (Bundle) arg;
                SessionStateStore store = controller.stateStore;
                Objects.requireNonNull(store);
                // The session store decides under its lock whether this bundle should start the
                // loop.
                Boolean shouldRun = (Boolean) store.callLocked(new IndexedTask(store, bundle, 7));
                if (shouldRun) {
                    ExtractorLoop extractorLoop = controller.extractorLoop;
                    Objects.requireNonNull(extractorLoop);
                    DelegatingLogger logger = ExtractorLoop.logger;
                    logger.info("Run extractor loop");
                    // Only one thread runs the loop at a time; another caller logs and returns at
                    // once.
                    if (extractorLoop.looping.compareAndSet(false, true)) {
                        while (true) {
                            ExtractionTask task;
                            try {
                                task = extractorLoop.taskSource.next();
                            } catch (ExtractionException e) {
                                ExtractorLoop.logger.error("Error while getting next extraction task: %s", e.getMessage());
                                // A negative session id means no session can be blamed, so nothing
                                // is reported failed.
                                if (e.sessionId >= 0) {
                                    ((SplitInstallListener) extractorLoop.listenerSupplier.get()).onSessionFailed(e.sessionId);
                                    extractorLoop.handleFailure(e.sessionId, e);
                                }
                                task = null;
                            }
                            // A missing task, also after a failed fetch, ends the loop.
                            if (task == null) {
                                break;
                            }

                            try {
                                if (task instanceof ChunkExtractionTask) {
                                    extractorLoop.chunkHandler.handle((ChunkExtractionTask) task);
                                } else if (task instanceof PatchTask) {
                                    extractorLoop.patchHandler.handle((PatchTask) task);
                                } else if (task instanceof ErrorStatus) {
                                    extractorLoop.errorHandler.handle((ErrorStatus) task);
                                } else if (task instanceof SliceTask) {
                                    extractorLoop.sliceHandler.handle((SliceTask) task);
                                } else if (task instanceof MoveTask) {
                                    extractorLoop.moveHandler.handle((MoveTask) task);
                                } else if (task instanceof CleanupTask) {
                                    extractorLoop.cleanupHandler.handle((CleanupTask) task);
                                } else {
                                    ExtractorLoop.logger.error("Unknown task type: %s", task.getClass().getName());
                                }
                            } catch (Exception e) {
                                ExtractorLoop.logger.error("Error during extraction task: %s", e.getMessage());
                                SplitInstallListener listener = (SplitInstallListener) extractorLoop.listenerSupplier.get();
                                int sessionId = task.sessionId;
                                listener.onSessionFailed(sessionId);
                                extractorLoop.handleFailure(task.sessionId, e);
                            }
                        }
                        // Cleared only after a normal exit; an exception escaping the loop body
                        // would leave the flag set.
                        extractorLoop.looping.set(false);
                    } else {
                        logger.debug("runLoop already looping; return");
                    }
                }
            }
            break;
            case 10:
                {
                    SliceTaskHandler handler = (SliceTaskHandler) target;
                    SliceTask task = (SliceTask) arg;
                    handler.target.apply(task.name, task.version, task.index);
                    break;
                }

            default:
                // Same lock pattern as case 8: the callback is read and called while the lock is
                // held.
                synchronized (((TaskSuccessListener) arg).lock) {
                    SuccessCallback listener = ((TaskSuccessListener) arg).callback;
                    if (listener != null) {
                        TaskHolder taskHolder = (TaskHolder) target;
                        listener.onSuccess(taskHolder.getResult());
                    }


                    break;
                }
        }
    }

    // Same as the three-argument constructor, with target and argument given in swapped order.
    public TaskRunnable(Object arg, Object target, int taskType, android.support.v4.media.a_2 marker) {
        this.taskType = taskType;
        this.arg = arg;
        this.target = target;
    }

}
