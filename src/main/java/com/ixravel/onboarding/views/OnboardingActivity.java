/*
 * Shows the onboarding pages in a ViewPager2 with a dot indicator and a proceed button, both
 * tinted with the cached main color. onCreate inflates the layout, binds the views, then creates
 * and starts a PresenterImpl with this activity as its View2. setupViews attaches the pager
 * adapter and wires the button. The button steps forward one page per tap. On the last page it
 * queues an analytics task, hides the page views, marks onboarding as done in preferences, then
 * opens the country screen with a scene transition and finishes.
 */
package com.ixravel.onboarding.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.CountriesActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.menu.adapter.OnboardingPagerAdapter;

import app.onboarding.Presenter;

import app.onboarding.View2;

import app.onboarding.PresenterImpl;

import config.AnalyticsManager;

import tasks.ActivityTask;

import androidx.core.app.ActivityOptionsCompat;

import app.cache.AppCache;

/**
 * OnboardingActivity - This is the onboarding screen
 * It shows a slideshow of features of the app
 */

public class OnboardingActivity extends BaseActivity implements View2 {
    /**
     * Filled by OnboardingActivity_ViewBinding when ButterKnife.bind runs in onCreate, and null
     * before that; the same holds for the other two bound views.
     */
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;

    @BindView(R.id.proceed)
    public Button proceed;

    @BindView(R.id.dots_indicator)
    public DotsIndicator dotsIndicator;

    /**
     * Created in setupViews; onBackPressed and the proceed listener read its item count, so both
     * need setupViews to have run first.
     */
    public OnboardingPagerAdapter adapter;

    public Presenter presenter;

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Example with an item count of 2: on page 1, back moves to page 0; on page 0 it sends a
        // home intent, which puts the app in the background without finishing this activity.
        if (viewPager.getCurrentItem() == adapter.getItemCount() - 1)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    @Override
    public void setupViews() {
        adapter = new OnboardingPagerAdapter(this);
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);
        // Color.parseColor throws IllegalArgumentException if the cached main color is not a
        // parsable color string, and then the listener below is never set.
        int brandColor = Color.parseColor(AppCache.getInstance().getColorMain());
        dotsIndicator.setSelectedDotColor(brandColor);
        proceed.setBackgroundTintList(ColorStateList.valueOf(brandColor));

        proceed.setOnClickListener(view -> {
            // Only the last index, item count minus 1, ends onboarding; every earlier index
            // advances one page.
            if (viewPager.getCurrentItem() != adapter.getItemCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                if (OnboardingActivity.this != null) {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    analyticsManager.getExecutor()
                            .execute(new ActivityTask(analyticsManager,
                                   OnboardingActivity.this, 10));
                }

                showLoadingDialog();

                // Invisible views get no touch events, so once these are hidden the button cannot
                // be tapped again while the loading dialog shows.
                viewPager.setVisibility(View.INVISIBLE);
                proceed.setVisibility(View.INVISIBLE);
                dotsIndicator.setVisibility(View.INVISIBLE);

                // The "Onboarding" flag is written with apply(), so the write finishes in the
                // background after the next screen has already started.
                SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
                editor.putBoolean("Onboarding", true);
                editor.apply();

                // The country screen stores the country and opens the main screen with these extras.
                Intent i = new Intent(OnboardingActivity.this, CountriesActivity.class);
                i.putExtra("home", true);
                // Assumes this activity was started with an extras bundle; a missing forceLocation
                // key gives false.
                i.putExtra("forceLocation", getIntent().getExtras().getBoolean("forceLocation", false));

                // The scene transition bundle goes with the intent so the system animates the
                // switch to the country screen.
                Bundle bndlAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(OnboardingActivity.this).toBundle();
                startActivity(i, bndlAnimation);
                // Finishing removes onboarding from the back stack, so back from the next screen does
                // not return here.
                finish();
            }
        });
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        proceed.setText(AppCache.getInstance().translate("continue_title"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_onboarding);
        // Must follow setContentView, since the binding looks each view up by id in the inflated
        // layout and fails on a missing one.
        ButterKnife.bind(this);

        // Started only after the views are bound.
        presenter = new PresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor();
        initBase();
    }
}
