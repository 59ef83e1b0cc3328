/*
 * Runs one short task, chosen by an integer tag, on a payload object, dispatching by kind in the
 * same way as DeferredStep but with its own set of tasks. run switches on the tag and performs a
 * single action. These actions include running a pending fully-drawn runnable, building and
 * logging the app start trace, copying stored app locales to the framework, applying Firebase
 * notification delegation, removing a database invalidation observer and syncing triggers, marking
 * a stream open, and dispatching process lifecycle pause and stop events, as well as menu, cart
 * and dialog updates. Only the tag and the payload are stored, so all other state is read from the
 * payload when run executes.
 */
package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppLocalesStorageHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BuildCompat;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Constants;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;
import com.ixravel.account.views.AccountDialogFragment;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CartFragment.PaymentNavigation;
import com.ixravel.country.CountriesFragment;
import com.ixravel.elvetro.dialog.ElvetroDialog;
import com.ixravel.loyalty.LoyaltyActivity.Task;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.premade.views.SetDialogFragment;

import databinding.ActivityNavigationBinding;
import databinding.FragmentNewMenuBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mc.v_2;

import menu.MenuPresenter;

import wc.s_2;

import x8.m_2;

/**
 * Runs one of many small tasks picked by tag, with payload cast to the type that tag expects. A
 * payload of the wrong type fails with ClassCastException only when run, not when built. Any tag
 * with no case of its own, such as 7 or 23, falls to the default branch and is cast to
 * SetDialogFragment.
 */
public final /* synthetic */ class TaggedRunnable implements Runnable {
    /**
     * Fixed at construction. The tags with a case of their own are 0 to 22, except 7.
     */
    public final /* synthetic */ int tag;
    /**
     * Null is not rejected here; most cases then fail with a NullPointerException the first time
     * the payload is used.
     */
    public final /* synthetic */ Object payload;

    @Override
    public final void run() {
        int i = this.tag;
        switch (i) {
            case 0: {
                ComponentActivity.ReportFullyDrawnExecutorApi16Impl holder = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl) this.payload;
                // The stored runnable runs at most once and is cleared after it returns. If it
                // throws, it stays set and would run again.
                if (holder.mRunnable != null) {
                    holder.mRunnable.run();
                    holder.mRunnable = null;
                    return;
                }
                return;
            }
            case 10:
                // Rethrows the payload on whichever thread runs this; the payload must be a
                // RuntimeException.
                throw ((RuntimeException) this.payload);
            case 16:
                ((ElvetroDialog) this.payload).timer.start(130);
                return;
            case 17: {
                Function1 listener = (Function1) this.payload;
                // The listener always receives false from this task.
                listener.invoke(Boolean.FALSE);
                return;
            }
            case 18: {
                Task task = (Task) this.payload;
                // Holds the executing thread for 200 ms before posting the next step to the UI
                // thread.
                SystemClock.sleep(200);
                // The next step is posted to the owner's UI thread as a DispatchRunnable with tag
                // 21. Running this task on the UI thread itself would block it for the whole 200
                // ms sleep.
                task.owner.runOnUiThread(new DispatchRunnable(task, 21));
                return;
            }
            case 12: {
                AppStartTrace appStartTrace = (AppStartTrace) this.payload;
                // The v, w, x and y timers of the trace are read here without null checks, and all
                // durations are measured in microseconds.
                TraceMetric.Builder newBuilder = TraceMetric.newBuilder();
                newBuilder.setName(Constants.TraceNames.APP_START_TRACE_NAME.toString());
                newBuilder.setClientStartTimeUs(appStartTrace.v.getMicros());
                // Total start time runs from v to y. The three subtraces cover v to w, w to x and
                // x to y back to back, so their durations add up to the total. Example: with w, x
                // and y at 120, 150 and 190 ms after v, the subtraces are 120, 30 and 40 ms, for
                // 190 ms in all.
                newBuilder.setDurationUs(appStartTrace.v.getDurationMicros(appStartTrace.y));
                TraceMetric.Builder newBuilder2;
                // Sized for exactly the three subtraces added below.
                ArrayList arrayList = new ArrayList(3);
                newBuilder2 = TraceMetric.newBuilder();
                newBuilder2.setName(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString());
                newBuilder2.setClientStartTimeUs(appStartTrace.v.getMicros());
                newBuilder2.setDurationUs(appStartTrace.v.getDurationMicros(appStartTrace.w));
                arrayList.add(newBuilder2.build());
                newBuilder2 = TraceMetric.newBuilder();
                newBuilder2.setName(Constants.TraceNames.ON_START_TRACE_NAME.toString());
                newBuilder2.setClientStartTimeUs(appStartTrace.w.getMicros());
                newBuilder2.setDurationUs(appStartTrace.w.getDurationMicros(appStartTrace.x));
                arrayList.add(newBuilder2.build());
                newBuilder2 = TraceMetric.newBuilder();
                newBuilder2.setName(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString());
                newBuilder2.setClientStartTimeUs(appStartTrace.x.getMicros());
                newBuilder2.setDurationUs(appStartTrace.x.getDurationMicros(appStartTrace.y));
                arrayList.add(newBuilder2.build());
                newBuilder.addAllSubtraces(arrayList);
                // A session is created from z and added to the root trace only, not to the three
                // subtraces. The finished trace is then logged through r.
                PerfSession createSession = appStartTrace.z.a();
                newBuilder.addPerfSessions(createSession);
                appStartTrace.r.log(newBuilder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 13:
                ((AccountDialogFragment) this.payload).dismiss();
                return;
            case 15:
                CountriesFragment.runDeferredUpdate((CountriesFragment) this.payload);
                return;
            case 21: {
                NewMenuHomePageFragment newMenuHomePageFragment = (NewMenuHomePageFragment) this.payload;
                NewHomeMenuAdapter adapter = newMenuHomePageFragment.adapter;
                // With no adapter, nothing happens, and an unset menuPresenter is not reported.
                if (adapter != null) {
                    MenuPresenter menuPresenter = newMenuHomePageFragment.menuPresenter;
                    if (menuPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                    // The adapter's items are replaced with the presenter's current home items
                    // before notifyDataSetChanged redraws every row.
                    adapter.items = menuPresenter.getHomeMenuItems();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 14: {
                CartFragment cartFragment = (CartFragment) this.payload;
                // The in-progress flag is cleared even when the fragment has no activity or the
                // activity is not a BaseActivity. Navigation happens only in that last case.
                cartFragment.isPaymentInProgress = false;
                FragmentActivity activity = cartFragment.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    // The navigation object is built whenever an activity exists, even when that
                    // activity is not a BaseActivity and the object is never invoked.
                    PaymentNavigation paymentNavigation = new PaymentNavigation(cartFragment);
                    if (baseActivity != null) {
                        paymentNavigation.invoke(baseActivity);
                    }
                }
                return;
            }
            case 22:
                ((PreMadeStep1Activity) this.payload).runDeferredStep();
                return;
            case 19: {
                NavigationActivity navigationActivity = (NavigationActivity) this.payload;
                // An unbound activity raises Kotlin's uninitialized-property exception here, and
                // the bubble stays as it was.
                ActivityNavigationBinding binding = navigationActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bubbleOrderLayout = (ConstraintLayout) binding.bubbleOrderLayout;
                // 8 is View.GONE.
                bubbleOrderLayout.setVisibility(8);
                return;
            }
            case 1: {
                Context context = (Context) this.payload;
                // API 33 is Android 13. Below it, only the framework-sync flag at the end of this
                // case is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. The holder component
                    // being enabled marks the locale sync as already done, so this block runs at
                    // most once per install.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat localesFromContext;
                        if (BuildCompat.isAtLeastT()) {
                            Object obj = null;
                            // Uses the first delegate that is still alive and has a context;
                            // cleared weak references are skipped. With none found, the list is
                            // empty, and stored locales are then copied.
                            for (WeakReference<AppCompatDelegate> delegateRef : AppCompatDelegate.sActivityDelegates) {
                                AppCompatDelegate delegate = delegateRef.get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getContextForDelegate();
                                if (delegateContext != null) {
                                    obj = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            if (obj != null) {
                                localesFromContext = LocaleListCompat.wrap(
                                        AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(obj));
                            } else {
                                localesFromContext = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            // Before API 33, the locales already requested through
                            // AppCompatDelegate are used, or an empty list when none were set.
                            localesFromContext = AppCompatDelegate.sRequestedAppLocales;
                            if (localesFromContext == null) {
                                localesFromContext = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Stored locales are copied to the framework only when it reports no app
                        // locales, so locales already set there are never overwritten.
                        if (localesFromContext.isEmpty()) {
                            String storedLocales = AppLocalesStorageHelper.readLocales(context);
                            // When no locale service is returned, the stored locales are not
                            // copied, but the holder component is still enabled below. The sync is
                            // then not tried again.
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(localeService,
                                        AppCompatDelegate.Api24Impl.localeListForLanguageTags(storedLocales));
                            }
                        }
                        // The flags value 1 is PackageManager.DONT_KILL_APP. Enabling the
                        // component last means a failure above leaves the sync to be tried again.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including below API 33 and when the component was already
                // enabled.
                AppCompatDelegate.sIsFrameworkSyncChecked = true;
                return;
            }
            case 20: {
                NewMenuFragment newMenuFragment = (NewMenuFragment) this.payload;
                // Returns the menu to its category list: the selected-category views and the back
                // button go GONE (8), while the category list and its title become VISIBLE (0).
                // The binding is read again before each step, and an unset binding throws at the
                // first step that sees it.
                FragmentNewMenuBinding binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.selectedCategoryHeader.setVisibility(8);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.selectedCategoryTitle.setVisibility(8);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.selectedCategoryImage.setVisibility(8);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.subcategoryList.setVisibility(8);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.selectedCategoryBanner.setVisibility(8);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.selectedCategoryDivider.setVisibility(8);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The category list and its title are made visible only after every
                // selected-category view has been hidden.
                binding.categoryList.setVisibility(0);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.categoryListTitle.setVisibility(0);
                binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.backButton.setVisibility(8);
                return;
            }
            case 11: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
                Context context2 = firebaseMessaging.d;
                Context appContext = context2.getApplicationContext();
                // Falls back to the given context when it has no application context. Once
                // proxy_notification_initialized is true, nothing below runs.
                if (!(appContext == null ? context2 : appContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    boolean z;
                    try {
                        Context applicationContext = context2.getApplicationContext();
                        PackageManager packageManager = applicationContext.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to
                            // be filled in. A NameNotFoundException from this lookup is caught
                            // below.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                Bundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                } else {
                                    // Delegation defaults to enabled when the metadata key, the
                                    // metadata, the package info or the package manager is
                                    // missing, and when the package lookup fails.
                                    z = true;
                                }
                            } else {
                                z = true;
                            }
                        } else {
                            z = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        z = true;
                    }
                    // The delegation setting is applied only on API 29 and above.
                    if (Build.VERSION.SDK_INT >= 29) {
                        s_2.a(context2, z, new m_2<>());
                    } else {
                        x8.o_2.e(null);
                    }
                }
                return;
            }
            case 6:
                ((n2.l_2) this.payload).q.a();
                return;
            case 5: {
                MultiInstanceInvalidationClient invalidationTask = (MultiInstanceInvalidationClient) this.payload;
                InvalidationTracker invalidationTracker = invalidationTask.invalidationTracker;
                InvalidationTracker.Observer observer = invalidationTask.observer;
                if (observer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                InvalidationTracker.ObserverWrapper removed;
                // Counts are decremented only when the observer was still in the map, so running
                // this twice for the same observer, or for one never added, changes nothing.
                synchronized (invalidationTracker.observerMap) {
                    removed = invalidationTracker.observerMap.remove(observer);
                }
                if (removed != null) {
                    InvalidationTracker.ObservedTableTracker tableIdState = invalidationTracker.observedTableTracker;
                    // The table ids are copied into a new array, so the loop below works on its
                    // own array rather than on the wrapper's field.
                    int[] copyOf = Arrays.copyOf(removed.tableIds, removed.tableIds.length);
                    boolean z2 = false;
                    synchronized (tableIdState) {
                        // A table id listed twice in tableIds is decremented twice.
                        for (int i2 : copyOf) {
                            // The counts are indexed by table id, so every id in the wrapper must
                            // lie within tableObservers.
                            long j = tableIdState.tableObservers[i2];
                            tableIdState.tableObservers[i2] = j - 1;
                            // A count of 1 before the decrement means this observer was the last
                            // one on that table. Only then do triggers need syncing. Example:
                            // count 2 becomes 1 with no sync; count 1 becomes 0 and sets
                            // needsSync.
                            if (j == 1) {
                                tableIdState.needsSync = true;
                                z2 = true;
                            }
                        }
                    }
                    if (z2) {
                        // The trigger sync runs after the tableIdState lock is released, and only
                        // when some table lost its last observer.
                        invalidationTracker.syncTriggers();
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                mc.a_2.c_2 openTask = (mc.a_2.c_2) this.payload;
                // The log line names the stream's class and its identity hash in hex, which tells
                // apart several streams of the same class.
                nc.k_2.a(openTask.this$0.getClass().getSimpleName(), "(%x) Stream is open", Integer.valueOf(System.identityHashCode(openTask.this$0)));
                mc.a_2 stream = openTask.this$0;
                // The state becomes Open before m.a() runs and before a_5 is scheduled.
                stream.i = v_2.Open;
                stream.m.a();
                // Only the first open creates a_5; a later run leaves the existing one in place.
                if (stream.a_5 == null) {
                    // The scheduled work is a TaskRunnable with tag 13 on this same stream, set up
                    // through f with h and the constant q.
                    stream.a_5 = stream.f.a(stream.h, mc.a_2.q, new TaskRunnable(stream, 13));
                    return;
                }
                return;
            }
            case 4:
                android.support.v4.media.a_2.h(this.payload);
                throw null;
            case 2:
                ((androidx.emoji2.text.k_2.b_2) this.payload).c();
                return;
            case 8: {
                ic.f_2.a_2 backfillTask = (ic.f_2.a_2) this.payload;
                ic.f_2 indexBackfiller = backfillTask.this$0;
                // Both c and d must be set before the backfill runs; each message names the setter
                // that was not called.
                xa.a_2.y(indexBackfiller.c != null, "setLocalDocumentsView() not called");
                xa.a_2.y(indexBackfiller.d != null, "setIndexManager() not called");
                // The backfill runs inside b.S, labelled "Backfill Indexes", and its Integer
                // result is logged as the number of documents written.
                nc.k_2.a("IndexBackfiller", "Documents written: %s", Integer.valueOf(((Integer) indexBackfiller.b.S("Backfill Indexes", new a1.ActivityResultHandler(indexBackfiller, 12))).intValue()));
                backfillTask.a = true;
                backfillTask.a();
                return;
            }
            case 3: {
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.payload;
                // ON_PAUSE goes out only once no activity is resumed. ON_STOP additionally needs
                // pauseSent, so STOP is never dispatched before PAUSE.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // stopSent is set only after ON_STOP has been handled, so it stays false if
                    // the registry throws.
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            }
            default:
                ((SetDialogFragment) this.payload).dismiss();
                return;
        }
    }

    /**
     * Arguments come payload first, then tag, the reverse of the field order; swapping them still
     * compiles because the tag boxes to Object.
     */
    public /* synthetic */ TaggedRunnable(Object obj, int i) {
        this.tag = i;
        this.payload = obj;
    }
}
