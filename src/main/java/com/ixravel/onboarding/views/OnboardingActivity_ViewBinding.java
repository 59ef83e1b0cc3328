package com.ixravel.onboarding.views;

import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Assigns OnboardingActivity's three bound fields. Each view is found by id in source and cast to
 * the field's type, and findRequiredView raises an error naming the field if the id is absent.
 * unbind clears nothing, so the fields keep their views.
 */
public class OnboardingActivity_ViewBinding implements Unbinder {
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.proceed = Utils.castView(Utils.findRequiredView(source, R.id.proceed, "field 'proceed'"), R.id.proceed, "field 'proceed'", Button.class);
    target.dotsIndicator = Utils.castView(Utils.findRequiredView(source, R.id.dots_indicator, "field 'dotsIndicator'"), R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
  }

  @Override
  public void unbind() {
  }
}
