/*
 * Runs one of several deferred tasks on a single target object, chosen by an integer kind given at
 * construction together with that target. run switches on the kind, casts the target to the type
 * that kind expects, and performs one short action. The actions include refreshing menus, lists
 * and views, loading emoji font metadata through the private helper a, registering a database
 * invalidation callback, rebuilding document overlays, marking a backend OFFLINE after a timeout,
 * setting up performance logging, and signing the user out before reopening the auth screen. The
 * instance holds nothing but the kind and the target, so every other value is read from the target
 * only when run executes.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.z0;
import androidx.profileinstaller.b_2;

import bindings.FragmentOrderBinding;

import app.cache.AppCache;
import app.cache.AuthState;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;

import app.query.y_2;

import i1.m_2;

import ic.j0_2;
import ic.t0_2;
import ic.u0_2;
import ic.v0_2;
import ic.y0_2;

import im.Function1;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jd.c_2;

import jm.Intrinsics;

import mc.s_2;
import mc.v_2;

import app.menu.adapter.MenuItemAdapter;

import order.OrderPresenter;

import sd.w_2;

import subscription.SubscriptionHomePresenter;

import user.UserManager;

import wc.h0_2;

/**
 * Runnable that performs one of several tasks on its target, selected by {@code q}.
 */
public final class DeferredStep implements Runnable {
    /**
     * Selects the case in run. Kinds 1 and 9 have no case of their own. Like negative values and
     * any value from 26 up, they fall to the default branch, which casts the target to
     * SubscriptionHomeFragment.
     */
    public final int q;
    /**
     * The object the chosen task acts on. It is never checked against the kind when the instance
     * is built, so a wrong type only shows up as a ClassCastException once run executes.
     */
    public final Object r;

    /**
     * Loads the emoji font metadata and reports the result to the loader's callback.
     */
    private final void a() {
        // The target must be the emoji font loader. Its d field is the lock that guards the
        // callback h for the whole method, and every read of h below takes that lock.
        androidx.emoji2.text.k_2.b_2 loader = (androidx.emoji2.text.k_2.b_2) this.r;
        // The early exit under the lock means a loader whose callback has already been cleared
        // does no font work at all.
        synchronized (loader.d) {
            if (loader.h == null) {
                return;
            }
        }
        try {
            // Fetching the font info happens outside the lock. Any exception it throws is caught
            // by the Throwable handler below and passed to the error callback.
            m_2 fontInfo = loader.d();
            int resultCode = fontInfo.e;
            // A result code of 2 only enters and leaves the lock; any code other than 0 still
            // fails just below.
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }
            // Any non-zero result is reported through the error callback in the catch block, not
            // thrown to the caller of run.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            androidx.emoji2.text.n_2 metadataRepo;
            try {
                // Each trace section begun here is closed by the matching finally, so the begin
                // and end calls stay paired even when opening the file fails.
                h1.k_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.a;
                m_2[] fontInfos = {fontInfo};
                // The typeface is built from a one-element array that holds only the fetched font
                // info, using the loader's context.
                Typeface typeface = e1.e.a.b(context, fontInfos, 0);
                // The raw font data is read through the loader's context, using the fetched info's
                // a field. A null result here is treated the same as a missing typeface.
                ByteBuffer buffer = e1.l_2.e(loader.a, fontInfo.a);
                // Both the typeface and the raw font buffer are needed to build the metadata
                // repository; losing either counts as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    h1.k_2.a_2.a("EmojiCompat.MetadataRepo.create");
                    // The metadata repository pairs the typeface with the metadata parsed from the
                    // buffer. It is created inside its own trace section, which is nested in the
                    // typeface section.
                    metadataRepo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                } finally {
                    h1.k_2.a_2.b();
                }
            } finally {
                h1.k_2.a_2.b();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font was loading; a cleared callback gets no result.
            synchronized (loader.d) {
                androidx.emoji2.text.e.h_2 callback = loader.h;
                if (callback != null) {
                    callback.b(metadataRepo);
                }
            }
            // The loader is cleaned up on both the success and the failure path.
            loader.b();
        } catch (Throwable error) {
            synchronized (loader.d) {
                androidx.emoji2.text.e.h_2 callback = loader.h;
                if (callback != null) {
                    callback.a(error);
                }
            }
            loader.b();
        }
    }

    @Override
    public final void run() {
        // The task is chosen by the kind given at construction, and the target is cast to the type
        // that kind expects; a mismatched pair fails with a ClassCastException.
        switch (q) {
            // Asks the activity to rebuild its options menu, which lets menu invalidation be
            // posted and run later.
            case 0:
                ((ComponentActivity) this.r).invalidateMenu();
                return;
            case 2:
                ((Toolbar) this.r).c();
                return;
            case 3:
                ((z0) this.r).a();
                return;
            case 4:
                a();
                return;
            case 5:
                b_2.c((Context) this.r, l2.d_2.s, b_2.a, false);
                return;
            case 6:
                android.support.v4.media.a_2.h(this.r);
                // This path never returns normally; the throw ends the case.
                throw null;
            case 7:
                {
                    // Every client field is read when run executes, not when the task was posted,
                    // so the registration uses whatever service and observer the client holds at
                    // that moment.
                    n2.i_2 client = (n2.i_2) this.r;
                    try {
                        // keeps the RemoteException handler reachable for the compiler
                        if (false) {
                            throw (RemoteException) null;
                        }
                        n2.f_2 service = client.f;
                        // With no service bound there is nothing to register, and the observer is
                        // left untouched.
                        if (service != null) {
                            // The remote call's result is stored in the client's d field. If this
                            // call throws a RemoteException, the observer is never attached to the
                            // tracker and the failure is only logged as a warning.
                            client.d = service.j0(client.g, client.a);
                            n2.h_2 tracker = client.b;
                            n2.h_2.c_2 observer = client.e;
                            // The observer is only attached after the remote call has stored its
                            // result in the client.
                            if (observer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("observer");
                                throw null;
                            }
                            tracker.a(observer);
                        }
                    } catch (RemoteException e) {
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    }
                    return;
                }
            case 8:
                {
                    n2.n_2 target = (n2.n_2) this.r;
                    target.q.a();
                    return;
                }
            case 10:
                ((ic.l_2) this.r).d.start();
                return;
            case 11:
                {
                    ic.q_2.a_2 scheduler = (ic.q_2.a_2) this.r;
                    ic.l_2 localStore = scheduler.b;
                    ic.q_2 collector = scheduler.this$0;
                    // The garbage collection work is handed to the store's a.S call, labelled
                    // "Collect garbage", and both the store and the collector are passed to it.
                    localStore.a.S("Collect garbage", new c7.j_2(localStore, collector, 1));
                    // The flag is set before rescheduling so the next run is planned as a
                    // follow-up collection.
                    scheduler.c = true;
                    scheduler.a();
                    return;
                }
            case 12:
                {
                    u0_2 migration = (u0_2) this.r;
                    HashSet<String> uids = new HashSet<>();
                    // Only users that have rows in the mutation queues take part; with none, the
                    // loop is skipped and the migration marker is still deleted.
                    migration.q.i0("SELECT DISTINCT uid FROM mutation_queues").d(new ic.p(uids, 2));
                    // One document cache is shared by the overlay rebuild of every user in the
                    // loop below. Only the mutation queue, overlay cache and index manager are
                    // built per user.
                    y0_2 documentCache = migration.q.v;
                    // Rebuild the overlays of every user that has queued mutations.
                    for (String uid : uids) {
                        fc.d_2 user = new fc.d_2(uid);
                        v0_2 persistence = migration.q;
                        ic.g_2 indexManager = persistence.A(user);
                        ic.j_2 serializer = persistence.s;
                        // A fresh mutation queue is built for each uid, so only that user's
                        // batches are read when the keys are collected.
                        t0_2 mutationQueue = new t0_2(persistence, serializer, user, indexManager);
                        // A set is used so a document touched by several batches is recalculated
                        // only once.
                        Set<jc.j_2> keys = new HashSet<>();
                        // Each batch adds its b() keys to the set. The raw ArrayList cast only
                        // changes the static type and copies nothing.
                        for (kc.g_2 batch : (ArrayList<kc.g_2>) (ArrayList) mutationQueue.j()) {
                            keys.addAll(batch.b());
                        }
                        v0_2 overlayPersistence = migration.q;
                        ic.j_2 overlaySerializer = overlayPersistence.s;
                        j0_2 overlayCache = new j0_2(overlayPersistence, overlaySerializer, user);
                        ic.g_2 overlayIndexManager = migration.q.A(user);
                        // The overlays of one user are recalculated in a single i call over all of
                        // that user's collected keys. A user whose batches list no keys passes an
                        // empty set.
                        new ic.i_2(documentCache, mutationQueue, overlayCache, overlayIndexManager).i(keys);
                    }
                    v0_2 persistence = migration.q;
                    Object[] args = new Object[1];
                    args[0] = "BUILD_OVERLAYS";
                    // Removing the marker row records that the overlay migration is finished, so
                    // it is not run again.
                    persistence.g0("DELETE FROM data_migrations WHERE migration_name = ?", args);
                    return;
                }
            case 13:
                {
                    mc.a_2 stream = (mc.a_2) this.r;
                    // The stream is marked Healthy only if c() still holds when this task runs.
                    // Otherwise its state is left as it is.
                    if (stream.c()) {
                        stream.i = v_2.Healthy;
                    }
                    return;
                }
            case 14:
                {
                    s_2 tracker = (s_2) this.r;
                    // The timer reference is cleared first because this callback is the timer
                    // firing.
                    tracker.c = null;
                    // The state is expected to still be UNKNOWN; any other state means the timer
                    // should already have been cancelled.
                    xa.a_2.y(tracker.a == y_2.UNKNOWN, "Timer should be canceled if we transitioned to a different state.");
                    // The message is built with a fixed 10 and Locale.ENGLISH, so it reads the
                    // same whatever the device's locale is.
                    tracker.a(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", Integer.valueOf(10)));
                    // The state changes to OFFLINE only after the timeout message has been handed
                    // to a.
                    tracker.b(y_2.OFFLINE);
                    return;
                }
            case 15:
                {
                    nc.b_2.a_2 task = (nc.b_2.a_2) this.r;
                    // this$0.d() runs every time this task runs, even when no task b is pending.
                    task.this$0.d();
                    // The follow-up work runs only while a pending task is still held.
                    if (task.b != null) {
                        task.b();
                        task.a.run();
                    }
                    return;
                }
            case 16:
                {
                    rc.d_2 target = (rc.d_2) this.r;
                    target.c(false);
                    return;
                }
            case 17:
                {
                    h0_2.a_2 request = (h0_2.a_2) this.r;
                    // If getAction returns null, string concatenation prints it as "null", so the
                    // warning is still written.
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + request.a.getAction() + " App may get closed.");
                    // The intent is finished even though it is late, so the service is not kept
                    // waiting for it.
                    request.a();
                    return;
                }
            case 18:
                {
                    jd.d_2 manager = (jd.d_2) this.r;
                    xa.e app = manager.t;
                    app.a();
                    // z and E are set in one step: z becomes the app's context, and E becomes its
                    // package name, which later goes into the Android info. app.a() runs first,
                    // before the app's context is read.
                    manager.E = (manager.z = app.a).getPackageName();
                    manager.A = bd.a_2.e();
                    Context context = manager.z;
                    TimeUnit unit = TimeUnit.MINUTES;
                    // Rate limit of 100 events per 1 minute for this context.
                    kd.e rate = new kd.e(100L, 1L, unit);
                    manager.B = new c_2(context, rate);
                    manager.C = ad.a_2.a();
                    qc.b_2<s6.g_2> transportProvider = manager.w;
                    bd.a_2 config = manager.A;
                    bd.e logSourceFlag;
                    // The flag singleton is created lazily under the class lock so concurrent
                    // callers share a single instance.
                    synchronized (bd.e.class) {
                        if (bd.e.r == null) {
                            bd.e.r = new bd.e();
                        }
                        logSourceFlag = bd.e.r;
                    }
                    // The remote value defaults to -1 when none is configured, and that default
                    // goes through the same map lookup as any other value.
                    long longValue = config.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> logSources = bd.e.s;
                    String logSource;
                    // A remote log source that maps to a known name is also persisted; otherwise
                    // the stored value is used, and "FIREPERF" when nothing is stored.
                    if (logSources.containsKey(longValue) && (logSource = logSources.get(longValue)) != null) {
                        config.c.e("com.google.firebase.perf.LogSourceName", logSource);
                    } else {
                        kd.d_2<String> storedSource = config.d(logSourceFlag);
                        if (storedSource.c()) {
                            logSource = storedSource.b();
                        } else {
                            logSource = "FIREPERF";
                        }
                    }
                    // The logger is built from the transport provider and the chosen source, so it
                    // must be created after the log-source decision above.
                    manager.x = new jd.a_2(transportProvider, logSource);
                    ad.a_2 stateMonitor = manager.C;
                    jd.d_2 instance = jd.d_2.I;
                    // The state monitor holds only a weak reference, so registering does not keep
                    // the instance alive.
                    WeakReference reference = new WeakReference<>(instance);
                    synchronized (stateMonitor.v) {
                        stateMonitor.v.add(reference);
                    }
                    // The info builder is stored in D before it is filled. D therefore refers to
                    // the builder that later receives the app id and the Android info.
                    ld.c_2.b_2 infoBuilder = ld.c_2.U();
                    manager.D = infoBuilder;
                    xa.e firebaseApp = manager.t;
                    firebaseApp.a();
                    String appId = firebaseApp.c.b;
                    infoBuilder.x();
                    ld.c_2.J(infoBuilder.r, appId);
                    w_2.a_2 androidInfo = ld.a_2.P();
                    String packageName = manager.E;
                    androidInfo.x();
                    ld.a_2.J((ld.a_2) androidInfo.r, packageName);
                    androidInfo.x();
                    ld.a_2.K((ld.a_2) androidInfo.r);
                    Context appContext = manager.z;
                    // The version name falls back to an empty string when the package is not found
                    // or reports no version.
                    String versionName = "";
                    try {
                        String installedVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                        if (installedVersion != null) {
                            versionName = installedVersion;
                        }
                    } catch (PackageManager.NameNotFoundException e) {}
                    androidInfo.x();
                    ld.a_2.L((ld.a_2) androidInfo.r, versionName);
                    infoBuilder.x();
                    // The Android info, which holds the package name and the version name, is
                    // built with v() and attached to the main info builder.
                    ld.c_2.N(infoBuilder.r, (ld.a_2) androidInfo.v());
                    // The flag is raised before draining, so events logged after this point are
                    // not put back on the queue.
                    manager.s.set(true);
                    // Flush the events queued before initialization finished.
                    while (!manager.r.isEmpty()) {
                        jd.b_2 pending = manager.r.poll();
                        if (pending != null) {
                            // A null from poll is skipped, not passed on. Each event that is found
                            // is handed to executor y, wrapped with kind 15, instead of being
                            // logged on this thread.
                            manager.y.execute(new f.MainThreadStep(manager, pending, 15));
                        }
                    }
                    return;
                }
            case 19:
                {
                    EditProfileActivity activity = (EditProfileActivity) this.r;
                    j6.v_2.a().e();
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.B;
                    GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(defaultOptions);
                    builder.c(xa.a_2.w(activity));
                    builder.b();
                    GoogleSignInOptions options = builder.a();
                    // The sign-in options start from the default B options, with a value derived
                    // from the activity. e() is called on the client built from these options
                    // before any local state is cleared.
                    new l7.a_2(activity, options).e();
                    // Local caches and the auth state are cleared before the auth screen opens, so
                    // it starts without the old user.
                    AppCache.getInstance().clear();
                    UserManager.instance.clear();
                    AuthState.current.set(null);
                    Intent intent = new Intent(activity, AuthActivity.class);
                    // The flag tells the auth screen that it was opened after account deletion.
                    intent.putExtra("from_delete", true);
                    activity.startActivity(intent);
                    // finish removes this profile screen, so going back from the auth screen does
                    // not return to it.
                    activity.finish();
                    return;
                }
            case 20:
                {
                    Function1 listener = (Function1) this.r;
                    // The listener always receives true from this task.
                    listener.invoke(Boolean.TRUE);
                    return;
                }
            case 21:
                {
                    OrderFragment fragment = (OrderFragment) this.r;
                    FragmentOrderBinding binding = fragment.binding;
                    // An unset binding raises Kotlin's uninitialized-property exception rather
                    // than a NullPointerException. The loading view is then left as it is.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 is View.GONE.
                    binding.loadingView.setVisibility(8);
                    return;
                }
            case 22:
                ((MenuItemAdapter) this.r).notifyDataSetChanged();
                return;
            case 23:
                {
                    OrderTypeFragment fragment = (OrderTypeFragment) this.r;
                    try {
                        // getActivity returns null when the fragment has no activity, and then no
                        // dialog is shown and nothing is dismissed.
                        BaseActivity activity = (BaseActivity) fragment.getActivity();
                        if (activity != null) {
                            activity.dismissDialogs();
                            OrderPresenter orderPresenter = fragment.orderPresenter;
                            if (orderPresenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                                throw null;
                            }
                            // Open dialogs are dismissed first. The cart dialog, built from the
                            // fragment's order presenter, is then shown under the tag
                            // "CartDialogFragment".
                            CartDialogFragment.newInstance(orderPresenter).show(activity.getSupportFragmentManager(), "CartDialogFragment");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 24:
                {
                    Activity activity = (PaymentActivity) this.r;
                    // The work is posted to the UI thread because this runnable may run on another
                    // thread.
                    activity.runOnUiThread(new UiThreadStep(activity, 26));
                    return;
                }
            case 25:
                {
                    PreMadeStep1Activity activity = (PreMadeStep1Activity) this.r;
                    activity.updateViews();
                    return;
                }
            default:
                {
                    // The presenter's q field is cast to SubscriptionHomePresenter, so a presenter
                    // holding another type fails only when this task runs.
                    f.q_2 presenter = ((SubscriptionHomeFragment) this.r).presenter;
                    ArrayList<Integer> list = new ArrayList<>();
                    // The presenter is always asked to load items 1, 2 and 3.
                    list.add(Integer.valueOf(1));
                    list.add(Integer.valueOf(2));
                    list.add(Integer.valueOf(3));
                    ((SubscriptionHomePresenter) presenter.q).loadItems(list);
                    return;
                }
        }
    }

    /**
     * Takes the target first and the kind second. Nothing is checked here, and both values are
     * fixed for the life of the instance.
     */
    public DeferredStep(Object target, int kind) {
        q = kind;
        r = target;
    }
}
