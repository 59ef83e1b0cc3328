/*
 * A single class implements ten callback interfaces. Each instance holds a target object, a
 * payload object and a kind number. Every callback method casts target and payload to the types it
 * expects, so the creator must pair the arguments with the interface method that will be invoked;
 * a mismatch throws ClassCastException at call time. The callbacks load stored events with their
 * metadata from SQLite, fan a notification out to two listeners, launch a review flow, react to a
 * size segment being picked on a menu item screen, and check or mark pending events. They also log
 * an event or finish an intent task, post a payment message to the UI thread, complete a task
 * source, apply an acknowledged mutation batch to local caches, and record the fetch status.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import persistence.SimpleStoredEvent;
import persistence.SqliteEventStore;
import persistence.StoredEvent;

import app.splitinstall.ViewBindingHolder;
import app.menu.MenuView;
import app.callbacks2.DispatchTask;
import app.cache.PriceFormatter2;
import app.cache.LanguageManager;
import app.cache.ReviewPrompter;

import appevents.EventLogger;
import app.AppHelper;
import bytes.ByteSequence;
import tree.AbstractSortedMap;
import config.AnalyticsManager;
import config.ThrottledException;
import cursors.EventRowCollector;
import defaults.DefaultHandlers;
import documents.DocumentKey;
import documents.DocumentVersion;
import documents.MutableDocument;
import functions.ValueConsumer;
import handlers.SizeSelectionHandler;
import intents.IntentTaskService;
import local.DocumentsView;
import local.ListenManager;
import mutations.Mutation;
import mutations.MutationBatch;
import mutations.MutationResult;
import notifications.Notification;
import notifications.Notifier;
import nullchecks.NullChecks;
import playtasks.TaskCompletion;
import playtasks.TaskHolder;
import playtasks.TaskListener;
import receivers.ReviewResultReceiver;
import review.ReviewClient;
import sync.SyncGuard;
import tasks.CompletionListener;
import tasks.ResultProvider;
import tasks.ResultValue;
import tasks.TaskSource;
import transport.Encoding;
import transport.ScheduleCallback;
import util.Supplier;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import reports.SessionReport;

import runtime.EventContext;
import runtime.EventRecord;
import runtime.LocationSelector;

public final class CallbackAdapter implements SyncGuard.CriticalSection, SqliteEventStore.DbFunction, Notifier.Listener, ScheduleCallback, Supplier, CompletionListener, ResultProvider, SegmentedButtonGroup.b_2, ValueConsumer, TaskListener {
    /**
     * Only execute and onComplete read this. execute treats 0 as the pending-events check and any
     * other value as mark-sent. onComplete treats 6 as finishing an intent task and any other
     * value as the logging branch.
     */
    public final int kind;

    /**
     * Receives the callback's work. Its runtime type differs per interface method, so it is
     * declared as Object and cast inside each method.
     */
    public final Object target;
    /**
     * Second argument of the callback. Depending on the method it is a context, a listener, a
     * message source, a date or a holder of several values.
     */
    public final Object payload;

    public CallbackAdapter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public java.lang.Object apply(java.lang.Object database) {
        SqliteEventStore sqliteEventStore = (SqliteEventStore) this.target;
        EventContext eventContext = (EventContext) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
        Encoding encoding = SqliteEventStore.DEFAULT_ENCODING;
        Objects.requireNonNull(sqliteEventStore);
        ArrayList arrayList = new ArrayList();
        // When the context has no stored id, no events query runs and the list stays empty.
        Long contextId = sqliteEventStore.getContextId(sQLiteDatabase, eventContext);
        if (contextId != null) {
            // The limit is the batch size passed as a string. No ORDER BY is given, so SQLite
            // decides which rows fill the batch and in what order.
            Cursor query = sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(sqliteEventStore.config.getLoadBatchSize()));
            // The collector is given the same list that the rest of this method reads back as
            // StoredEvent entries.
            EventRowCollector collector = new EventRowCollector(sqliteEventStore, arrayList, eventContext);
            SqliteEventStore.tryWithCursor(query, collector);
        }
        HashMap hashMap = new HashMap();
        // The clause lists every collected id, with commas only between entries. For ids 4, 7 and
        // 9 it becomes "event_id IN (4,7,9)".
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            builder.append(((StoredEvent) arrayList.get(i)).getId());
            if (i < arrayList.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        // The handler built with 6 fills hashMap, which the loop below reads as a map from event
        // id to a set of Metadata.
        SqliteEventStore.tryWithCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null), new SizeSelectionHandler(hashMap, 6));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            // An event without metadata keeps its original object in the list.
            if (!hashMap.containsKey(storedEvent.getId())) {
                continue;
            }
            EventRecord.Builder eventBuilder = storedEvent.getEvent().toBuilder();
            for (SqliteEventStore.Metadata metadata : (Set<SqliteEventStore.Metadata>) hashMap.get(storedEvent.getId())) {
                eventBuilder.addMetadata(metadata.key, metadata.value);
            }
            // Replacing through the iterator keeps list order and the original id and context.
            // Only the event body is rebuilt, with the metadata appended.
            listIterator.set(new SimpleStoredEvent(storedEvent.getId(), storedEvent.getContext(), eventBuilder.build()));
        }
        return arrayList;
    }

    @Override
    public void onNotification(Notification notification) {
        Notifier.Listener firstListener = (Notifier.Listener) this.target;
        Notifier.Listener secondListener = (Notifier.Listener) this.payload;
        DefaultHandlers defaultHandlers = DefaultHandlers.INSTANCE;
        firstListener.onNotification(notification);
        secondListener.onNotification(notification);
    }

    @Override
    public final void onTaskComplete(TaskHolder taskHolder) {
        ReviewClient reviewClient = (ReviewClient) this.target;
        ReviewPrompter reviewPrompter = (ReviewPrompter) this.payload;
        NullChecks.checkParameter(reviewClient, "$manager");
        NullChecks.checkParameter(reviewPrompter, "this$0");
        NullChecks.checkParameter(taskHolder, "request");
        if (taskHolder.isSuccessful()) {
            Object result = taskHolder.getResult();
            NullChecks.checkExpression(result, "request.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            Activity activity = reviewPrompter.activity;
            TaskHolder flowTask;
            // When reviewInfo.b() is true, no activity starts and an already completed task with a
            // null result is used instead.
            if (reviewInfo.b()) {
                flowTask = new TaskHolder<>();
                flowTask.setResult(null);
            } else {
                // PlayCoreDialogWrapperActivity receives the confirmation intent from
                // reviewInfo.a() and the current system UI visibility, so the dialog can match the
                // caller's window.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletion taskCompletion = new TaskCompletion();
                // The receiver is bound to reviewClient.handler and completes taskCompletion,
                // whose task then becomes the flow task.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) reviewClient.handler, taskCompletion));
                activity.startActivity(intent);
                flowTask = taskCompletion.task;
            }
            NullChecks.checkExpression(flowTask, "manager.launchReviewFlow(activity, reviewInfo)");
            // The completion listener is attached to whichever task was chosen above, so both
            // paths end the same way.
            flowTask.addListener(LocationSelector.COMPLETION_LISTENER);
        }
    }

    @Override
    public void d(final int position) {
        final MenuItemFragment menuItemFragment = (MenuItemFragment) this.target;
        final MenuItem menuItem = (MenuItem) this.payload;
        int classInit = MenuItemFragment.CLASS_INIT;
        NullChecks.checkParameter(menuItemFragment, "this$0");
        NullChecks.checkParameter(menuItem, "$menuItem");
        if (menuItemFragment.isInitialized) {
            // This is true only when the tap moves to a different segment. Tapping the current
            // segment again skips the modifier resets but still reselects the size.
            menuItemFragment.selectionChanged = menuItemFragment.selectedPosition != position;
            menuItemFragment.selectedPosition = position;
            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                int groupIndex = menuItem.getModifierGroups().indexOf(modifierGroup);
                if (menuItemFragment.selectionChanged) {
                    // Both branches send an unselect (false) for each index of the group before
                    // the default modifiers are set again below.
                    if (modifierGroup.getAttributes().getMinimum() == 1 && modifierGroup.getModifierItems().size() >= 1) {
                        int size = modifierGroup.getModifierItems().size();
                        for (int i = 0; i < size; i++) {
                            MenuView menuPresenter = menuItemFragment.menuPresenter;
                            if (menuPresenter == null) {
                                NullChecks.throwUninitialized("menuPresenter");
                                throw null;
                            }
                            menuPresenter.updateModifier(false, groupIndex, modifierGroup, i, (ModifierItem) modifierGroup.getModifierItems().get(0));
                        }
                    } else {
                        int size = modifierGroup.getModifierItems().size();
                        for (int i = 0; i < size; i++) {
                            MenuView menuPresenter = menuItemFragment.menuPresenter;
                            if (menuPresenter == null) {
                                NullChecks.throwUninitialized("menuPresenter");
                                throw null;
                            }
                            menuPresenter.updateModifier(false, groupIndex, modifierGroup, i, (ModifierItem) modifierGroup.getModifierItems().get(i));
                        }
                    }
                    int size = modifierGroup.getModifierItems().size();
                    // An item is reselected only if its id appears in the group's default modifier
                    // ids, so non-default items stay cleared after a size change.
                    for (int i = 0; i < size; i++) {
                        ModifierItem item = (ModifierItem) modifierGroup.getModifierItems().get(i);
                        if (!modifierGroup.getDefaultModifiers().contains(item.getId())) continue;
                        MenuView menuPresenter = menuItemFragment.menuPresenter;
                        if (menuPresenter == null) {
                            NullChecks.throwUninitialized("menuPresenter");
                            throw null;
                        }
                        menuPresenter.updateModifier(true, groupIndex, modifierGroup, i, item);
                    }
                }
            }
            // Cleared after the groups are handled, so the next call starts from false.
            menuItemFragment.selectionChanged = false;
            RecyclerView.Adapter adapter = menuItemFragment.modifiersAdapter;
            // With no adapter attached yet, the refresh is skipped and only the size selection
            // below runs.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // In left-to-right layouts the segment position is used directly as the index passed
            // to p.b.
            if (!LanguageManager.getInstance().isRtl()) {
                menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, position)).getId();
                MenuView menuPresenter2 = menuItemFragment.menuPresenter;
                if (menuPresenter2 != null) {
                    menuPresenter2.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, position)).getId());
                } else {
                    NullChecks.throwUninitialized("menuPresenter");
                    throw null;
                }
            } else if (androidx.activity.o_2.c(menuItem) > 1) {
                // In right-to-left layouts the size buttons are shown in reverse order.
                if (androidx.activity.o_2.c(menuItem) == 2) {
                    // With o_2.c(menuItem) of 2, position 0 maps to index 1 and position 1 maps to
                    // index 0. Any other position selects nothing.
                    if (position != 0) {
                        if (position == 1) {
                            menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, 0)).getId();
                            MenuView menuPresenter3 = menuItemFragment.menuPresenter;
                            if (menuPresenter3 != null) {
                                menuPresenter3.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, 0)).getId());
                                return;
                            } else {
                                NullChecks.throwUninitialized("menuPresenter");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, 1)).getId();
                        MenuView menuPresenter4 = menuItemFragment.menuPresenter;
                        if (menuPresenter4 != null) {
                            menuPresenter4.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, 1)).getId());
                            return;
                        } else {
                            NullChecks.throwUninitialized("menuPresenter");
                            throw null;
                        }
                    }
                } else if (androidx.activity.o_2.c(menuItem) != 3) {
                    // In right-to-left layouts, when o_2.c(menuItem) is above 3, the method
                    // returns without changing selectedSizeId or calling selectSize.
                    return;
                } else {
                    // With three entries the order is mirrored: position 0 selects index 2,
                    // position 1 selects index 1, and position 2 selects index 0. Any other
                    // position selects nothing.
                    if (position != 0) {
                        if (position != 1) {
                            if (position == 2) {
                                menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, 0)).getId();
                                MenuView menuPresenter5 = menuItemFragment.menuPresenter;
                                if (menuPresenter5 != null) {
                                    menuPresenter5.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, 0)).getId());
                                    return;
                                } else {
                                    NullChecks.throwUninitialized("menuPresenter");
                                    throw null;
                                }
                            } else {
                                return;
                            }
                        } else {
                            menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, 1)).getId();
                            MenuView menuPresenter6 = menuItemFragment.menuPresenter;
                            if (menuPresenter6 != null) {
                                menuPresenter6.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, 1)).getId());
                                return;
                            } else {
                                NullChecks.throwUninitialized("menuPresenter");
                                throw null;
                            }
                        }
                    } else {
                        menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, 2)).getId();
                        MenuView menuPresenter7 = menuItemFragment.menuPresenter;
                        if (menuPresenter7 != null) {
                            menuPresenter7.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, 2)).getId());
                            return;
                        } else {
                            NullChecks.throwUninitialized("menuPresenter");
                            throw null;
                        }
                    }
                }
            } else {
                // In a right-to-left layout where o_2.c(menuItem) is 1 or less, nothing needs
                // mirroring, so the position is used unchanged.
                menuItemFragment.selectedSizeId = ((ModifierItem) androidx.activity.p.b(menuItem, position)).getId();
                MenuView menuPresenter8 = menuItemFragment.menuPresenter;
                if (menuPresenter8 != null) {
                    menuPresenter8.selectSize(((ModifierItem) androidx.activity.p.b(menuItem, position)).getId());
                } else {
                    NullChecks.throwUninitialized("menuPresenter");
                    throw null;
                }
            }
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 0:
                EventUploader uploader = (EventUploader) this.target;
                EventContext eventContext = (EventContext) this.payload;
                return uploader.eventStore.hasPendingEvents(eventContext);
            default:
                EventUploader uploader2 = (EventUploader) this.target;
                Iterable iterable = (Iterable) this.payload;
                uploader2.eventStore.markSent(iterable);
                return null;
        }
    }

    @Override
    public void onComplete(ResultValue task) {
        switch (this.kind) {
            case 6:
                IntentTaskService service = (IntentTaskService) this.target;
                Intent intent = (Intent) this.payload;
                int classInit = IntentTaskService.CLASS_INIT;
                // kind 6 finishes the intent held in payload once its task completes.
                service.finishTask(intent);
                return;
            default:
                AnalyticsManager analyticsManager = (AnalyticsManager) this.target;
                Context context = (Context) this.payload;
                NullChecks.checkParameter(analyticsManager, "$firebaseRemoteConfig");
                NullChecks.checkParameter(context, "$it");
                // The tutorial-completion event is logged only when this config flag reads true.
                // It carries the app name and a success value of "1"; otherwise nothing happens.
                if (analyticsManager.getBoolean("facebook_event_enabled")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("app_name", PriceFormatter2.getAppName(context));
                    bundle.putString("fb_success", "1");
                    new EventLogger(context, (String) null).logEvent("fb_mobile_tutorial_completion", bundle);
                    return;
                }
                return;
        }
    }

    @Override
    public void accept(Object message) {
        String string = (String) message;
        PaymentActivity paymentActivity = (PaymentActivity) this.target;
        Loyalty loyalty = (Loyalty) this.payload;
        int classInit = PaymentActivity.CLASS_INIT;
        Objects.requireNonNull(paymentActivity);
        paymentActivity.runOnUiThread(new DispatchTask(paymentActivity, string, loyalty, 8));
    }

    @Override
    public void onScheduled(Exception exc) {
        TaskSource taskSource = (TaskSource) this.target;
        SessionReport sessionReport = (SessionReport) this.payload;
        if (exc != null) {
            taskSource.setException(exc);
        } else {
            taskSource.setResult(sessionReport);
        }
    }

    @Override
    public Object get() {
        ListenManager listenManager = (ListenManager) this.target;
        ViewBindingHolder holder = (ViewBindingHolder) this.payload;
        int classInit = ListenManager.CLASS_INIT;
        Objects.requireNonNull(listenManager);
        MutationBatch batch = (MutationBatch) holder.primary;
        // Acknowledgement happens first, and the batch is removed from the queue only after its
        // results have been applied below.
        listenManager.mutationQueue.acknowledgeBatch(batch, (ByteSequence) holder.quaternary);
        MutationBatch writtenBatch = (MutationBatch) holder.primary;
        Iterator it = ((HashSet) writtenBatch.getKeys()).iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }
            DocumentKey documentKey = (DocumentKey) it.next();
            MutableDocument document = listenManager.documentCache.get(documentKey);
            DocumentVersion version = (DocumentVersion) ((AbstractSortedMap) holder.quinary).get(documentKey);
            // Every key written by the batch must have a committed version in the map; otherwise
            // the hard assertion fails.
            AppHelper.hardAssert(version != null, "docVersions should contain every doc in the write.", new Object[0]);
            // Results are applied only when the cached copy is older than the committed version.
            // For example, cached 3 against committed 5 is updated, while cached 5 or 6 is left
            // untouched.
            if (document.version.compareTo(version) < 0) {
                int size = writtenBatch.mutations.size();
                List list = (List) holder.tertiary;
                // Results pair with mutations by index, so both lists must have the same length.
                // For 3 mutations there must be 3 results.
                AppHelper.hardAssert(list.size() == size, "Mismatch between mutations length (%d) and results length (%d)", Integer.valueOf(size), Integer.valueOf(list.size()));
                for (int i = 0; i < size; i++) {
                    Mutation mutation = writtenBatch.mutations.get(i);
                    // Several mutations on the same key are applied in batch order to the same
                    // document.
                    if (mutation.key.equals(document.key)) {
                        mutation.applyResult(document, (MutationResult) list.get(i));
                    }
                }
                // Only documents that exist after applying the results are written back, stamped
                // with the version from holder.secondary.
                if (document.isFound()) {
                    listenManager.documentCache.add(document, (DocumentVersion) holder.secondary);
                }
            }
        }
        listenManager.mutationQueue.removeBatch(writtenBatch);
        listenManager.mutationQueue.checkConsistency();
        // The overlays keyed by this batch id are dropped before any are recalculated, so
        // recalculation does not see this batch's own overlays.
        listenManager.overlayCache.removeOverlays(((MutationBatch) holder.primary).batchId);
        DocumentsView documentsView = listenManager.documentsView;
        HashSet<DocumentKey> hashSet = new HashSet<>();
        // Only keys whose result carries transform results get their overlays rebuilt. Mutations
        // with an empty transform list are skipped.
        for (int i = 0; i < ((List) holder.tertiary).size(); i++) {
            if (!((MutationResult) ((List) holder.tertiary).get(i)).transformResults.isEmpty()) {
                hashSet.add(((MutationBatch) holder.primary).mutations.get(i).key);
            }
        }
        documentsView.recalculateOverlays(hashSet);
        // batch and writtenBatch are the same holder.primary object, so this returns documents for
        // exactly the keys just processed.
        return listenManager.documentsView.getDocuments(batch.getKeys());
    }

    @Override
    public Object then(ResultValue task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.target;
        Date date = (Date) this.payload;
        int[] intervals = com.google.firebase.remoteconfig.internal.a_2.j;
        Objects.requireNonNull(fetchHandler);
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadataClient = fetchHandler.g;
            synchronized (metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception writes nothing, leaving the previous status in
            // place.
            if (exception != null) {
                if (exception instanceof ThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 throttledClient = fetchHandler.g;
                    synchronized (throttledClient.b) {
                        throttledClient.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 failedClient = fetchHandler.g;
                    synchronized (failedClient.b) {
                        failedClient.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The task is returned unchanged, so whatever continues the chain sees the original
        // success or failure.
        return task;
    }
}
