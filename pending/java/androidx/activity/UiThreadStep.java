/*
 * Bundles many small, unrelated deferred steps behind one Runnable. The constructor stores a
 * target object and an integer case number. Each call to run switches on that number, casts the
 * target to the type that case expects and performs one step on it. The steps include recreating
 * an activity (with a reflective path below API 28), saving a string list, restarting a backed-off
 * stream, picking loyalty card text colour from average brightness, and updating fragment views.
 * The two final fields are the only state, so one instance performs the same step every time it
 * runs. Work happens on the calling thread unless a case hands it to an executor.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.z0;
import androidx.fragment.app.FragmentActivity;

import com.foodbasics.hamburgini.R;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.notification.views.NotificationFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;

import compat.ActionRunnable;
import compat.CallbackTokenTask;
import compat.RecreationFlags;
import compat.RecreationHelper;
import compat.UnregisterTask;

import databinding.CartSummaryBinding;
import app.bindings.OrderTypeBinding;
import app.bindings.StoreScreenBinding;

import dragging.DragHelper;

import effects.DelayedStart;

import inputs.DropdownListener;
import inputs.ListenerTarget;

import jm.l_2;

import app.splitinstall.CartBinding;

import navigation.NavControllerFinder;

import persistence.CallbackState;
import app.callbacks2.QueryDaoImpl;
import app.callbacks2.TransactionDaoImpl;

import app.cart.CartPresenter;

import repository.OrderRepository;
import repository.RepositoryState;

import resources.ColorCompat;

import storage.StringListStore;

import stream.StreamState;
import stream.StreamWatcher;

import tasks.TaskScheduler;

import app.AppHelper;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that dispatches on q to one of many unrelated actions on r; r must be the exact type
 * the chosen case casts to, or run throws ClassCastException.
 */
public final class UiThreadStep implements Runnable {

    /**
     * Case selector read by run: the values 0 to 27 each have their own branch, and every other
     * value, including negatives, falls through to the default branch.
     */
    public final int q;

    /**
     * Target of the chosen case; it is cast without any check, so its runtime type must match the
     * case number stored alongside it.
     */
    public final Object r;

    /**
     * Argument order is (target, type), the reverse of the field order q then r.
     */
    public UiThreadStep(Object target, int type) {
        this.q = type;
        this.r = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch ends in return or throw, so no case ever falls through into the next one.
        switch (this.q) {
            case 0:
                j_2.a((j_2) this.r);
                return;
            case 1:
                ((OnBackPressedDispatcher) this.r).b();
                return;
            case 2:
                ((Toolbar) this.r).p();
                return;
            case 3:
                ((z0) this.r).c(false);
                return;
            case 4:
                // Case 4 does nothing once the activity is finishing; otherwise it always ends in
                // a recreate by one path or another.
                Activity activity = (Activity) this.r;
                int recreationFlag = RecreationFlags.FLAG_RECREATION;
                if (!activity.isFinishing()) {
                    Class<?> hostClass = RecreationHelper.hostClass;
                    boolean recreated = true;
                    // API 28 and later use the platform recreate directly, with no reflection.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if ((!RecreationHelper.isSupported() || RecreationHelper.recreateMethod != null) && (RecreationHelper.stateField != null || RecreationHelper.fallbackField != null)) {
                        try {
                            // A null token or a null owner skips the reflective call entirely and
                            // leaves recreated false, so the plain recreate still happens.
                            Object token = RecreationHelper.tokenField.get(activity);
                            if (token != null) {
                                Object owner = RecreationHelper.instanceField.get(activity);
                                if (owner != null) {
                                    Application application = activity.getApplication();
                                    // The lifecycle callbacks are registered before the reflective
                                    // call so they see the new instance's lifecycle events.
                                    RecreationHelper.LifecycleCallbacks lifecycleCallbacks = new RecreationHelper.LifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                    // Posted to the handler so the token reaches the callbacks on
                                    // a later message, after the current call returns.
                                    RecreationHelper.handler.post(new CallbackTokenTask(lifecycleCallbacks, token));
                                    try {
                                        // When the helper reports no support, the plain recreate
                                        // runs inside this block while the callbacks are
                                        // registered. recreated stays true, so the call below the
                                        // block is skipped and the activity is recreated only
                                        // once.
                                        if (RecreationHelper.isSupported()) {
                                            // Nine arguments go to the reflected method: token,
                                            // several nulls, zero and three false flags. The count
                                            // must match the resolved signature or invoke throws.
                                            RecreationHelper.recreateMethod.invoke(owner, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable failure) {
                                        // The unregister task is posted on failure as well, so the
                                        // callbacks are always removed. It is posted after the
                                        // token task on the same handler, so it runs after that
                                        // task. The rethrown failure is then caught by the outer
                                        // catch, which falls back to the plain recreate.
                                        RecreationHelper.handler.post(new UnregisterTask(application, lifecycleCallbacks));
                                        throw failure;
                                    }
                                    // On success the callbacks are also unregistered on a later
                                    // handler message rather than right away, after the queued
                                    // token task has run.
                                    RecreationHelper.handler.post(new UnregisterTask(application, lifecycleCallbacks));
                                } else {
                                    recreated = false;
                                }
                            } else {
                                recreated = false;
                            }
                        } catch (Throwable unused) {
                            // Any reflection failure is swallowed here, so the activity is still
                            // recreated by the plain call below.
                            recreated = false;
                        }
                    } else {
                        recreated = false;
                    }
                    if (!recreated) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // The context is passed to DeferredStep with its own case number 5 and runs on the
                // new background thread instead of the calling thread.
                Context context = (Context) this.r;
                // A pool of at most one thread with no core threads lets the thread end once the
                // task finishes. Each run builds a new executor.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DeferredStep(context, 5));
                return;
            case 6:
                CallbackState callbackState = (CallbackState) this.r;
                // The outer lock is taken before the holder's lock; other code that takes both
                // must use the same order to avoid deadlock.
                synchronized (callbackState.lock) {
                    callbackState.registered = false;
                    CallbackState.FlagHolder flagHolder = callbackState.flagHolder;
                    synchronized (flagHolder) {
                        // Clears all temp flags and marks the holder dirty so it is recomputed
                        // later.
                        Arrays.fill(flagHolder.temp, false);
                        flagHolder.dirty = true;
                    }
                }
                return;
            case 7:
                QueryDaoImpl queryDaoImpl = (QueryDaoImpl) this.r;
                l_2.k(queryDaoImpl, "this$0");
                // Both DAO cases do the same thing, calling execute with no argument on the
                // executor each instance holds; only the receiver type differs.
                queryDaoImpl.executor.execute();
                return;
            case 8:
                TransactionDaoImpl transactionDaoImpl = (TransactionDaoImpl) this.r;
                l_2.k(transactionDaoImpl, "this$0");
                transactionDaoImpl.executor.execute();
                return;
            case 9:
                TaskScheduler taskScheduler = (TaskScheduler) this.r;
                // The scheduler gets an ActionRunnable with case 5 on its own executor, so that
                // work runs on the executor's thread rather than the one running this step.
                taskScheduler.executor.execute(new ActionRunnable(taskScheduler, 5));
                return;
            case 10:
                SideSheetBehavior.c_2 slideCallback = (SideSheetBehavior.c_2) this.r;
                // Clear the posted flag first so a later settle step can post this runnable again.
                slideCallback.b = false;
                // A null dragHelper counts the same as settling having finished, so the final
                // state check below still runs.
                DragHelper dragHelper = slideCallback.this$0.i;
                // While dragHelper keeps settling, the callback runs again; once settling stops,
                // the final state is applied only if state h is still 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    SideSheetBehavior sideSheetBehavior = slideCallback.this$0;
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.u(slideCallback.a);
                        return;
                    }
                    return;
                }
                slideCallback.a(slideCallback.a);
                return;
            case 11:
                ListenerTarget listenerTarget = (ListenerTarget) this.r;
                // Marks the listener target active; the step has no other effect.
                listenerTarget.setActive(true);
                return;
            case 12:
                DropdownListener dropdownListener = (DropdownListener) this.r;
                // The popup state is read once, and that single value is both passed on and
                // stored. While updatePopupState runs, popupShowing still holds the previous
                // value, because the field is written only afterwards.
                boolean isPopupShowing = dropdownListener.dropdown.isPopupShowing();
                dropdownListener.updatePopupState(isPopupShowing);
                dropdownListener.popupShowing = isPopupShowing;
                return;
            case 13:
                ((com.google.android.material.timepicker.c_2) this.r).s();
                return;
            case 14:
                ((DelayedStart) this.r).target.start();
                return;
            case 15:
                StreamWatcher streamWatcher = (StreamWatcher) this.r;
                StreamState streamState = streamWatcher.state;
                StreamState backoffState = StreamState.Backoff;
                // The restart is valid only from Backoff; the state is reset to Initial before
                // restartStream so the stream can start again.
                AppHelper.assertCondition(streamState == backoffState, "State should still be backoff but was %s", streamState);
                streamWatcher.state = StreamState.Initial;
                streamWatcher.restartStream();
                // After restartStream the watcher must report that it has started; the check is
                // made right after the call, on the same thread.
                AppHelper.assertCondition(streamWatcher.hasStarted(), "Stream should have started");
                return;
            case 16:
                Throwable cause = (Throwable) this.r;
                // An OutOfMemoryError is wrapped in another OutOfMemoryError, so callers that
                // catch that type still see it. Any other cause becomes a RuntimeException. This
                // case always throws.
                if (cause instanceof OutOfMemoryError) {
                    // Only the wrapped error reaches the caller; initCause keeps the original as
                    // its cause so the stack trace still shows it.
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (24.1.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(cause);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (24.1.2).", cause);
            case 17:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.r;
                // The second call happens only when the check on field g returns true; otherwise
                // the step does nothing.
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
            case 18:
                StringListStore stringListStore = (StringListStore) this.r;
                // Holding the list's lock keeps it unchanged while it is joined.
                synchronized (stringListStore.values) {
                    SharedPreferences.Editor edit = stringListStore.prefs.edit();
                    String key = stringListStore.key;
                    StringBuilder sb = new StringBuilder();
                    // Each value gets the separator after it, so the string ends with one; for
                    // example values a, b with separator "," give "a,b,". commit writes
                    // synchronously on the calling thread.
                    for (String value : stringListStore.values) {
                        sb.append(value);
                        sb.append(stringListStore.separator);
                    }
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            case 19:
                OrderRepository orderRepository = (OrderRepository) this.r;
                RepositoryState repositoryState = orderRepository.state;
                // pending is read once, so both halves of the state are updated with the same
                // value even if the field changes meanwhile.
                boolean pending = orderRepository.pending;
                repositoryState.first.update(pending);
                repositoryState.second.update(pending);
                return;
            case 20:
                CartFragment cartFragment = (CartFragment) this.r;
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                l_2.k(cartFragment, "this$0");
                // Upsell navigation runs only when the fragment is attached to a BaseActivity. A
                // detached fragment or any other activity type skips it silently and goes on to
                // the checkout update.
                FragmentActivity fragmentActivity = cartFragment.getActivity();
                if (fragmentActivity != null) {
                    BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
                    CartFragment.UpsellNavigation upsellNavigation = new CartFragment.UpsellNavigation(cartFragment);
                    if (baseActivity != null) {
                        upsellNavigation.invoke(baseActivity);
                    }
                }
                // Reset before the binding checks, so it is cleared even if a missing binding
                // throws below.
                cartFragment.checkoutPending = false;
                CartBinding cartBinding = cartFragment.binding;
                if (cartBinding != null) {
                    // The checkout button comes from the summary part of the binding, cast to
                    // CartSummaryBinding; the cast must hold or this throws ClassCastException.
                    View checkoutButton = ((CartSummaryBinding) cartBinding.summary).checkoutButton;
                    CartPresenter cartPresenter = cartFragment.cartPresenter;
                    if (cartPresenter != null) {
                        boolean enabled = true;
                        // Checkout is enabled only for a total above zero; zero, negative and NaN
                        // totals all disable it.
                        if (!(cartPresenter.getTotal() > 0.0d)) {
                            enabled = false;
                        }
                        checkoutButton.setEnabled(enabled);
                        return;
                    }
                    // A missing presenter or binding throws from these helper calls rather than
                    // returning.
                    l_2.C("cartPresenter");
                    throw null;
                }
                l_2.C("binding");
                throw null;
            case 21:
                LoyaltyActivity.CardColorListener cardColorListener = (LoyaltyActivity.CardColorListener) this.r;
                // The drawing cache is built before it is read, so the bitmap reflects the card as
                // currently drawn.
                cardColorListener.this$0.card.buildDrawingCache();
                Bitmap drawingCache = cardColorListener.this$0.card.getDrawingCache();
                // Pixel count, for example 200 by 100 gives 20000. The width times height product
                // and the channel sums are plain ints and can overflow on very large cards.
                int height = drawingCache.getHeight() * drawingCache.getWidth();
                int[] pixels = new int[height];
                drawingCache.getPixels(pixels, 0, drawingCache.getWidth(), 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                int red = 0;
                int count = 0;
                int blue = 0;
                int green = 0;
                // Every pixel adds its red, green and blue values to the three sums; alpha is
                // ignored, so fully transparent pixels still count by their colour channels.
                for (int index = 0; index < height; index++) {
                    int pixel = pixels[index];
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
                // count equals height, so an empty bitmap makes divisor zero and the division
                // below throws ArithmeticException.
                int divisor = count * 3;
                // Light cards get black text
                if ((blue + red + green) / divisor > 127) {
                    LoyaltyActivity loyaltyActivity = cardColorListener.this$0;
                    // The same black colour is applied in turn to tier, card number label, card
                    // number and customer name; the activity is re-read from the listener before
                    // each one.
                    loyaltyActivity.tier.setTextColor(ColorCompat.getColor(loyaltyActivity, R.color.black));
                    loyaltyActivity = cardColorListener.this$0;
                    loyaltyActivity.cardNumberLabel.setTextColor(ColorCompat.getColor(loyaltyActivity, R.color.black));
                    loyaltyActivity = cardColorListener.this$0;
                    loyaltyActivity.cardNumber.setTextColor(ColorCompat.getColor(loyaltyActivity, R.color.black));
                    loyaltyActivity = cardColorListener.this$0;
                    loyaltyActivity.customerName.setTextColor(ColorCompat.getColor(loyaltyActivity, R.color.black));
                    return;
                }
                // Dark cards leave all four text colours unchanged, so whatever colours they
                // already had remain.
                return;
            case 22:
                MenuItemFragment menuItemFragment = (MenuItemFragment) this.r;
                int defaultIndex = MenuItemFragment.DEFAULT_INDEX;
                l_2.k(menuItemFragment, "this$0");
                StoreScreenBinding storeScreenBinding = menuItemFragment.binding;
                if (storeScreenBinding != null) {
                    // Visibility 0 is View.VISIBLE. The binding is read again before each step,
                    // and a null binding at any step ends in the throw below.
                    storeScreenBinding.header.setVisibility(0);
                    StoreScreenBinding storeScreenBinding2 = menuItemFragment.binding;
                    if (storeScreenBinding2 != null) {
                        storeScreenBinding2.details.setVisibility(0);
                        StoreScreenBinding storeScreenBinding3 = menuItemFragment.binding;
                        if (storeScreenBinding3 != null) {
                            storeScreenBinding3.options.setVisibility(0);
                            StoreScreenBinding storeScreenBinding4 = menuItemFragment.binding;
                            if (storeScreenBinding4 != null) {
                                storeScreenBinding4.footer.setVisibility(0);
                                return;
                            }
                        }
                    }
                }
                l_2.C("binding");
                throw null;
            case 23:
                NotificationFragment notificationFragment = (NotificationFragment) this.r;
                int noPosition = NotificationFragment.noPosition;
                l_2.k(notificationFragment, "this$0");
                // Pops the back stack of the navigation controller found for this fragment,
                // returning to the previous destination.
                NavControllerFinder.find(notificationFragment).popBackStack();
                return;
            case 24:
                OrderTypeFragment orderTypeFragment = (OrderTypeFragment) this.r;
                int resultNone = OrderTypeFragment.RESULT_NONE;
                l_2.k(orderTypeFragment, "this$0");
                OrderTypeBinding orderTypeBinding = orderTypeFragment.binding;
                if (orderTypeBinding != null) {
                    // Collapses the sliding panel; a null binding instead goes to the throwing
                    // helper below.
                    orderTypeBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return;
                } else {
                    l_2.C("binding");
                    throw null;
                }
            case 25:
                OrderDialogFragment orderDialogFragment = (OrderDialogFragment) this.r;
                int defaultMode = OrderDialogFragment.DEFAULT_MODE;
                // Dismisses the dialog; the static default mode read just before is not used.
                orderDialogFragment.dismiss();
                return;
            case 26:
                // Hands the payment activity to the static finishAfterPayment helper; no other
                // state changes here.
                PaymentActivity.finishAfterPayment((PaymentActivity) this.r);
                return;
            case 27:
                PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) this.r;
                int defaultStepPosition = PreMadeStep1Activity.DEFAULT_POSITION;
                // Shows the bottom layout of the first pre-made step screen; the static position
                // read just before is not used.
                preMadeStep1Activity.showBottomLayout();
                return;
            default:
                // Reached for every case number not listed above, so a wrong number with a target
                // of another type throws ClassCastException here.
                GoSellPaymentActivity.E2((GoSellPaymentActivity) this.r);
                return;
        }
    }
}
