/*
 * Runs the launch screen as the view side of SplashPresenter. onCreate builds the presenter, tells
 * it whether the translations need refreshing, and starts it. The other public methods show the
 * logo and progress, preload images, show dialogs and open the next screen. The presenter's
 * disposables are disposed in onDestroy, so its pending work ends with the screen.
 */
package com.ixravel.splash;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.cache.AppCache;
import app.startup.SplashPresenter;
import app.startup.SplashView;
import app.startup.SplashViewProvider;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;

import request.ImageTransformFactory;

/**
 * The launcher screen: shows the brand while SplashPresenter loads the translations, the
 * application and the menu, then hands on to the language, onboarding or main screen.
 */
public class SplashActivity extends BaseActivity implements SplashViewProvider {
    public SplashPresenter presenter;

    private ImageView logo;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The result is not kept: the presenter field is set only in setPresenter, so the lines
        // below depend on this constructor having passed the presenter back through it.
        new SplashPresenter(this);
        // Opened again from inside the app (a concept switch or a link): the stored translations
        // are good enough.
        Intent intent = getIntent();
        presenter.setReady(intent.getBooleanExtra("concepts", false) || intent.getBooleanExtra("router", false));
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so the presenter's pending work ends with the screen.
        presenter.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SplashView presenter) {
        // Any SplashView that is not a SplashPresenter fails here with ClassCastException.
        this.presenter = (SplashPresenter) presenter;
    }

    public void setupViews() {
        logo = findViewById(R.id.logo);
        progress = findViewById(R.id.progress);
        // The application's own colour, once one is loaded; until then the theme's.
        if (AppCache.getInstance().getApplication() != null) {
            try {
                // getColorMain must give a form Color.parseColor accepts, such as "#RRGGBB";
                // anything else throws IllegalArgumentException.
                findViewById(R.id.splash_root).setBackgroundColor(Color.parseColor(AppCache.getInstance().getColorMain()));
            } catch (IllegalArgumentException e) {
                // A stored colour that doesn't parse leaves the theme's background.
            }
        }
    }

    /** Fades the logo in, telling the listener (if any) when it is shown. */
    public void startWithAnimation(boolean animate, Animation.AnimationListener listener) {
        // The progress indicator shows even without animation. In that case only the fade is
        // skipped, and the listener is never called.
        progress.setVisibility(View.VISIBLE);
        if (!animate) {
            return;
        }
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(600);
        fadeIn.setAnimationListener(listener);
        logo.startAnimation(fadeIn);
    }

    public void preloadImage(String url, ImageTransformFactory options) {
        // preload fetches into Glide's cache without a target, so a later load of the same url
        // with the same options can show at once.
        Glide.with(this).load(url).apply(options).preload();
    }

    /**
     * The next screen: the language choice until one is made, then the onboarding until it is
     * done, then the main screen (asked to load a branch when the application forces a location).
     */
    public void navigateNext(boolean languageSet, boolean onboardingDone, boolean loadBranch) {
        Intent intent = new Intent();
        if (!languageSet) {
            intent.setClass(this, LanguageActivity.class);
        } else if (!onboardingDone) {
            intent.setClass(this, OnboardingActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("home", true);
        }
        // Sent to whichever screen opens, not only to the main one.
        intent.putExtra("forceLocation", loadBranch);
        startActivity(intent);
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // here.
        finish();
    }

    public void showAlertDialog(String title, String message) {
        // runOnUiThread lets this be called from any thread.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppCache.getInstance().translate("ok"), null)
                .show());
    }

    /** An update is required: the only way on is the store page at url. */
    public void showForceUpdateDialog2(String message, String url) {
        // The dialog cannot be cancelled and has no other button, so it stays until the store page
        // is opened; the splash then finishes.
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(AppCache.getInstance().translate("update"), (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    finish();
                })
                .show());
    }
}
