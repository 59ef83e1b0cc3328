/*
 * Copies the card, check icon, availability indicator and time text views of a delivery-time row
 * into DeliveryTimeAdapter.ViewHolderData, which ButterKnife.bind finds by the holder's binary
 * name plus _ViewBinding.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class DeliveryTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public DeliveryTimeAdapter$ViewHolderData_ViewBinding(DeliveryTimeAdapter.ViewHolderData target, View source) {
    target.timeMain = Utils.castView(Utils.findRequiredView(source, R.id.time_main, "field 'timeMain'"), R.id.time_main, "field 'timeMain'", MaterialCardView.class);
    target.checkImage = Utils.castView(Utils.findRequiredView(source, R.id.check_image, "field 'checkImage'"), R.id.check_image, "field 'checkImage'", ImageView.class);
    target.indicatorImage = Utils.castView(Utils.findRequiredView(source, R.id.indicator_image, "field 'indicatorImage'"), R.id.indicator_image, "field 'indicatorImage'", ImageView.class);
    // The time view uses the id constant from org.koin.android.R, the same one the holder's
    // annotation names, so the two must change together. As with the other views, the lookup
    // throws if the view is missing or is not an AppCompatTextView.
    target.time = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.time, "field 'time'"), org.koin.android.R.id.time, "field 'time'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
