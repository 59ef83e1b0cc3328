/*
 * Copies the fourteen views of a meal-plan row into MealTimeAdapter.ViewHolderData, which
 * ButterKnife.bind finds by the holder's binary name plus _ViewBinding. Twelve are cast to their
 * declared widget types. The two selection markers are kept as plain View, so any view type works
 * for them.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class MealTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {
  /**
   * Every lookup is required: a missing id throws, and for the cast fields so does a view of
   * another class. The layout must therefore keep all fourteen ids, including the pickup and
   * delivery markers that the adapter shows and hides.
   */
  public MealTimeAdapter$ViewHolderData_ViewBinding(MealTimeAdapter.ViewHolderData target, View source) {
    target.mealTime = Utils.castView(Utils.findRequiredView(source, R.id.meal_time, "field 'mealTime'"), R.id.meal_time, "field 'mealTime'", AppCompatTextView.class);
    target.priceMealTime = Utils.castView(Utils.findRequiredView(source, R.id.price_meal_time, "field 'priceMealTime'"), R.id.price_meal_time, "field 'priceMealTime'", AppCompatTextView.class);
    target.topLayout = Utils.castView(Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.pickupLabel = Utils.castView(Utils.findRequiredView(source, R.id.pickup_label, "field 'pickupLabel'"), R.id.pickup_label, "field 'pickupLabel'", AppCompatTextView.class);
    target.deliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", AppCompatTextView.class);
    // typeTime and typeAddress are the cards the adapter gives click handlers; the label and image
    // fields after each hold the text and icon it swaps between the set and unset states.
    target.typeTime = Utils.castView(Utils.findRequiredView(source, R.id.type_time, "field 'typeTime'"), R.id.type_time, "field 'typeTime'", MaterialCardView.class);
    target.typeTimeLabel = Utils.castView(Utils.findRequiredView(source, R.id.type_time_label, "field 'typeTimeLabel'"), R.id.type_time_label, "field 'typeTimeLabel'", AppCompatTextView.class);
    target.typeTimeLabelImage = Utils.castView(Utils.findRequiredView(source, R.id.type_time_label_image, "field 'typeTimeLabelImage'"), R.id.type_time_label_image, "field 'typeTimeLabelImage'", ImageView.class);
    target.typeAddress = Utils.castView(Utils.findRequiredView(source, R.id.type_address, "field 'typeAddress'"), R.id.type_address, "field 'typeAddress'", MaterialCardView.class);
    target.typeAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.type_address_label, "field 'typeAddressLabel'"), R.id.type_address_label, "field 'typeAddressLabel'", AppCompatTextView.class);
    target.typeAddressLabelImage = Utils.castView(Utils.findRequiredView(source, R.id.type_address_label_image, "field 'typeAddressLabelImage'"), R.id.type_address_label_image, "field 'typeAddressLabelImage'", ImageView.class);
    target.togetherPrice = Utils.castView(Utils.findRequiredView(source, R.id.together_price, "field 'togetherPrice'"), R.id.together_price, "field 'togetherPrice'", AppCompatTextView.class);
    // No castView here: findRequiredView already returns View, which is the declared type of
    // pickupLabelSelection and deliveryLabelSelection, so only presence is checked.
    target.pickupLabelSelection = Utils.findRequiredView(source, R.id.pickup_label_selection, "field 'pickupLabelSelection'");
    target.deliveryLabelSelection = Utils.findRequiredView(source, R.id.delivery_label_selection, "field 'deliveryLabelSelection'");
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
