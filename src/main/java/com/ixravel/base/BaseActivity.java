/*
 * Base activity for every screen. attachBaseContext applies the chosen locale and layout direction
 * before any views exist. The static currentActivity is set in onResume and cleared in onPause,
 * giving one foreground screen to show a pending store review over. The lazily built loading
 * dialog is shared by the alert helpers: each helper closes it before showing an alert.
 * setCartExpiry schedules a main-thread timer that marks the cached cart expired.
 */
package com.ixravel.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Handler;
import android.os.Looper;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.cache.AppCache;
import app.cache.LanguageManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.HashMap;
import java.util.Locale;

import logging.Logger;

/**
 * The app's activities: each shows in the chosen language, laid out in its direction, with the
 * shared loading dialog, status bar colour, entry animations and event log.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Built on first use by showLoadingDialog, reused after that, and hidden by dismissDialogs.
     */
    public Dialog loadingDialog;
    /** The activity in the foreground, which a store review prompt shows over. */
    public static BaseActivity currentActivity;

    /** Shows the store review that AppRatingBroadcastReceiver left pending while the app was away. */
    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        if (AppCache.getInstance() != null && AppCache.getInstance().prefs.getBoolean("AppReview", false)) {
            // The flag is cleared before the review is requested, so one pending flag gives at
            // most one prompt, even if later resumes happen.
            AppCache.getInstance().prefs.edit().putBoolean("AppReview", false).apply();
            showAppReview();
        }
    }

    @Override
    protected void onPause() {
        // Clears only its own entry, so an activity that has already set itself as current keeps
        // that place.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onPause();
    }

    /** Asks for a review of the app in the store (the store's in-app review flow). */
    public void showAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // When the review request fails, nothing is shown and nothing is retried.
            if (task.isSuccessful()) {
                manager.launchReviewFlow(this, task.getResult());
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Without a LanguageManager instance, the base context keeps the system configuration.
        if (LanguageManager.getInstance() != null) {
            Locale locale = LanguageManager.getLocale();
            // Copies the configuration so the base resources are not changed. The copy is turned
            // into a new context carrying the locale and its layout direction.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    /** Lays the window out in the chosen language's direction. */
    public void initBase() {
        getWindow().getDecorView().setLayoutDirection(LanguageManager.getInstance().isRtl()
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** The status bar in the application's main colour (the theme's while none parses). */
    public void setStatusBarColor() {
        try {
            // An unparseable colour string makes parseColor throw IllegalArgumentException. The
            // catch swallows it and leaves the status bar as it is.
            setStatusBarColor(Color.parseColor(AppCache.getInstance().getColorMain()));
        } catch (RuntimeException e) {
            // no application colour yet
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** A modal spinner over the screen until dismissDialogs. */
    public void showLoadingDialog() {
        // No dialog is shown for a finishing activity, whose window may already be going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back and outside taps cannot close it. The transparent background
            // and missing title leave only the spinner visible.
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    /** Hides the soft keyboard from the screen's focused view (or its window). */
    public static void hideKeyboard(BaseActivity activity) {
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to hide the keyboard from.
        View focused = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Plays the technique after delay ms while the view springs in from offset dp. */
    public void animateSpringView(Techniques technique, long delay, View view, int offset) {
        // The offset is converted from dp to pixels: 40 dp at density 2.75 starts 110 px lower.
        // The view then slides to 0 with an overshoot over 500 ms after the delay. The YoYo
        // technique runs alongside it with the same delay and duration.
        view.setTranslationY(offset * getResources().getDisplayMetrics().density);
        view.animate().translationY(0).setStartDelay(delay).setDuration(500)
                .setInterpolator(new OvershootInterpolator()).start();
        YoYo.with(technique).delay(delay).duration(500).playOn(view);
    }

    /** Records an analytics event (the analytics SDK is not part of this build: it is logged). */
    public void logEventAttributesMetric(String eventName, HashMap<String, String> attributes, String metricName,
            double metricValue) {
        // For example, "Checkout {total=12} value=12.5". The metric part is omitted when
        // metricName is null.
        Logger.debug("Analytics", eventName + " " + attributes + (metricName == null ? "" : " " + metricName + "=" + metricValue));
    }

    /** Closes the loading dialog and shows the message (if there is one) with an OK button. */
    public void showAlertDialog(String title, String message) {
        // The button has no listener, so it only closes the alert.
        showAlertDialog(title, message, AppCache.getInstance().translate("ok"), null);
    }

    public void showAlertDialog(String title, String message, String button, DialogInterface.OnClickListener onButton) {
        // Runs before the early return, so the loading dialog closes even when there is no message
        // to show.
        dismissDialogs();
        if (message == null || message.isEmpty() || isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(button, onButton).show();
    }

    /** Closes the loading dialog and asks with two buttons (the second one may be null): the account screens. */
    public void showAlertDialog(String title, String message, String positive, DialogInterface.OnClickListener onPositive,
            String negative, DialogInterface.OnClickListener onNegative) {
        dismissDialogs();
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so the user must choose a button. The negative button is added only when
        // its text is given.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton(positive, onPositive);
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        builder.show();
    }

    public void showPromptAlertDialog(String title, String message, String positive, DialogInterface.OnClickListener onPositive,
            String negative, DialogInterface.OnClickListener onNegative) {
        showAlertDialog(title, message, positive, onPositive, negative, onNegative);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Asks to confirm a removal (the cart's name for the two-button alert). */
    public void showDeleteAlertDialog(String title, String message, String positive, DialogInterface.OnClickListener onPositive,
            String negative, DialogInterface.OnClickListener onNegative) {
        showAlertDialog(title, message, positive, onPositive, negative, onNegative);
    }

    /**
     * Starts the cart's expiry (a cart's first item was added): after the concept's cart expiry
     * minutes, if it has any, the cart is marked expired.
     */
    public void setCartExpiry() {
        // Minutes of 0 or less schedule nothing.
        int minutes = AppCache.getInstance().getConcept().getCartExpiryMinutes();
        if (minutes > 0) {
            // The multiplication is done in long, so a large minute count cannot overflow int: 30
            // minutes is 1,800,000 ms. Each call posts its own timer on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(() -> AppCache.getInstance().setCartExpired(true), minutes * 60000L);
        }
    }
}
