package com.ixravel.onboarding.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

/**
 * Assigns the six views OnboardingFragment binds, looking each up by id in the inflated fragment
 * view and casting it to the field's type. The image and title ids come from the org.koin.android
 * R class rather than the app's own, so the fragment layout must carry views with those ids or
 * findRequiredView fails, naming the field. unbind is empty and leaves the fields set.
 */
public class OnboardingFragment_ViewBinding implements Unbinder {
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    target.dynamic_image_container = Utils.castView(Utils.findRequiredView(source, R.id.dynamic_image_container, "field 'dynamic_image_container'"), R.id.dynamic_image_container, "field 'dynamic_image_container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
    target.dynamicImageHeader = Utils.castView(Utils.findRequiredView(source, R.id.dynamic_image_header, "field 'dynamicImageHeader'"), R.id.dynamic_image_header, "field 'dynamicImageHeader'", ImageView.class);
    target.dynamicImageContent = Utils.castView(Utils.findRequiredView(source, R.id.dynamic_image_content, "field 'dynamicImageContent'"), R.id.dynamic_image_content, "field 'dynamicImageContent'", ImageView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
