/*
 * A screen where the user picks Arabic or English before entering the app. onCreate binds the
 * views and starts a LanguagePresenter built around this activity. setupViews tints the controls,
 * wires the three clicks and fades the views in one after another. The chosen language is held
 * only in which check icon is visible. Proceed reads it, stores the language in LanguageManager
 * and ApiLocale, logs it, asks the presenter to sync user data, then opens onboarding or the main
 * screen.
 */
package com.ixravel.language;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;

import app.language.LanguageContract;
import app.language.LanguageView;
import app.language.LanguagePresenter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import api.ApiLocale;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.TransitionAnimations;

public class LanguageActivity extends BaseActivity implements LanguageContract {

  // Views
  @BindView(R.id.tvTitle)
  public TextView title;
  @BindView(org.koin.android.R.id.message)
  public TextView message;
  @BindView(R.id.arabic_label)
  public TextView arabicLabel;
  @BindView(R.id.english_label)
  public TextView englishLabel;
  @BindView(R.id.arabic_card)
  public MaterialCardView arabicCard;
  @BindView(R.id.english_card)
  public MaterialCardView englishCard;
  @BindView(R.id.arabic)
  public ConstraintLayout arabic;
  @BindView(R.id.english)
  public ConstraintLayout english;
  @BindView(R.id.arabic_icon)
  public ImageView arabicIcon;
  @BindView(R.id.english_icon)
  public ImageView englishIcon;
  @BindView(R.id.proceed)
  public MaterialButton proceed;

  // Presenter
  public LanguageView presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_language);

    ButterKnife.bind(this);

    // The presenter receives this activity as its contract and is started straight away.
    presenter = new LanguagePresenter(this);

    presenter.start();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reapplied on every resume.
    setStatusBarColor();
  }

  // Send the app to the home screen instead of closing this screen
  @Override
  public void onBackPressed() {
    // Back sends the user to the home screen as a new task and leaves this activity in place, so
    // the picker cannot be dismissed into a previous screen.
    Intent startMain = new Intent(Intent.ACTION_MAIN);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(startMain);
  }

  @Override
  public void logEvent(String eventName, HashMap<String, String> attributes, String metricName,
      double metricValue) {
    logEventAttributesMetric(eventName, attributes, metricName, metricValue);
  }

  @Override
  public void setupTranslations() {

  }

  @Override
  public void setupFonts() {

  }

  @Override
  public void setupViews() {
    // All three controls take the cached main colour, which must be a valid colour string for
    // Color.parseColor.
    proceed.getBackground().setTint(Color.parseColor(AppCache.getInstance().getColorMain()));
    arabicIcon.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));
    englishIcon.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));

    //onClick listeners
    arabic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showArabicSelection();
      }
    });
    english.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showEnglishSelection();
      }
    });
    proceed.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoadingDialog();

        // log the event to metric
        HashMap<String, String> attributes = new HashMap<>();

        // English is chosen for any state where the Arabic icon is not visible, including before
        // the user taps either option if the layout starts with it hidden.
        if (arabicIcon.getVisibility() == View.VISIBLE) {
          LanguageManager.getInstance().setLanguage("ar");
          attributes.put("ChangeLanguage", "AR");
          // The API locale carries a region ("ar-sa" or "en-us") while the app language is the
          // bare code.
          ApiLocale.INSTANCE.setLocale("ar-sa");
        } else {
          LanguageManager.getInstance().setLanguage("en");
          attributes.put("ChangeLanguage", "EN");
          ApiLocale.INSTANCE.setLocale("en-us");
        }

        // set analytics
        logEventAttributesMetric("ChangeLanguage", attributes, null, 0);

        presenter.syncUserData();

        Intent intent;

        // Once onboarding is done this block is skipped and the user goes straight to the main
        // screen. With no cached country, onboarding counts as enabled.
        if (!AppCache.getInstance().isOnboardingDone()) {

          SupportedCountry country = AppCache.getInstance().getCountry();

          boolean onboardingEnabled;

          if (country != null) {
            onboardingEnabled = country.onboardingEnabled;
          } else {
            onboardingEnabled = true;
          }

          if (onboardingEnabled) {
            intent = new Intent(LanguageActivity.this, OnboardingActivity.class);
            // The launching intent must carry extras, since getExtras() is dereferenced directly.
            // A missing forceLocation key falls back to false.
            intent.putExtra("forceLocation",
                LanguageActivity.this.getIntent().getExtras().getBoolean("forceLocation", false));
            startActivity(intent);
            overridePendingTransition(TransitionAnimations.enterAnimation(),
                TransitionAnimations.exitAnimation());
            // The return stops the main-screen launch below from also running.
            return;
          }
        }

        // Reached when onboarding is done or the country disables it. The home flag is set only on
        // this path.
        intent = new Intent(LanguageActivity.this, MainActivity.class);
        intent.putExtra("home", true);
        intent.putExtra("forceLocation",
            LanguageActivity.this.getIntent().getExtras().getBoolean("forceLocation", false));
        startActivity(intent);
        overridePendingTransition(TransitionAnimations.enterAnimation(),
            TransitionAnimations.exitAnimation());
      }
    });

    // Delays step up by 50 ms, from 100 to 300, so the title, message, both cards and the button
    // fade in in that order.
    animateSpringView(Techniques.FadeIn, 100, title, -16);
    animateSpringView(Techniques.FadeIn, 150, message, -16);
    animateSpringView(Techniques.FadeIn, 200, arabicCard, -16);
    animateSpringView(Techniques.FadeIn, 250, englishCard, -16);
    animateSpringView(Techniques.FadeIn, 300, proceed, -16);
  }

  /**
   * Switches the prompt and button text to the Arabic strings and outlines the Arabic card in the
   * main colour. It shows only the Arabic check icon, which is the state the proceed handler
   * reads.
   */
  public void showArabicSelection() {
    // views
    title.setText(getString(R.string.please_pick_a_language_title_ar));
    message.setText(getString(R.string.please_pick_a_language_message_ar));

    arabicCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
    englishCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));

    arabicLabel.setTextColor(Color.parseColor("#171717"));
    englishLabel.setTextColor(Color.parseColor("#000000"));

    arabicIcon.setVisibility(View.VISIBLE);
    englishIcon.setVisibility(View.GONE);

    //button
    proceed.setText(getString(R.string.proceed_ar));
    // Mirrors the whole window to right-to-left so the layout matches Arabic text.
    // showEnglishSelection sets it back to left-to-right.
    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
  }

  public void showEnglishSelection() {
    title.setText(getString(R.string.please_pick_a_language_title_en));
    message.setText(getString(R.string.please_pick_a_language_message_en));

    arabicCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
    englishCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));

    arabicLabel.setTextColor(Color.parseColor("#000000"));
    // The selected label gets the #171717 shade and the other gets black, mirroring
    // showArabicSelection.
    englishLabel.setTextColor(Color.parseColor("#171717"));

    arabicIcon.setVisibility(View.GONE);
    englishIcon.setVisibility(View.VISIBLE);

    proceed.setText(getString(R.string.proceed_en));
    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
  }

  /**
   * Set presenter
   */
  @Override
  public void setPresenter(LanguageView presenter) {
    this.presenter = (LanguageView) presenter;
  }

}
