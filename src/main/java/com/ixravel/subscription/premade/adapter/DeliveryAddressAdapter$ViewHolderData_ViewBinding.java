/*
 * Copies the card, check icon and text views of a delivery-address row into
 * DeliveryAddressAdapter.ViewHolderData; ButterKnife.bind in that holder finds this class through
 * its name, which is the holder's binary name plus _ViewBinding.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class DeliveryAddressAdapter$ViewHolderData_ViewBinding implements Unbinder {
  /**
   * Each lookup throws when source lacks the id or the view is not of the given class, so a layout
   * change must keep all three views.
   */
  public DeliveryAddressAdapter$ViewHolderData_ViewBinding(DeliveryAddressAdapter.ViewHolderData target, View source) {
    target.addressMain = Utils.castView(Utils.findRequiredView(source, R.id.address_main, "field 'addressMain'"), R.id.address_main, "field 'addressMain'", MaterialCardView.class);
    target.checkImage = Utils.castView(Utils.findRequiredView(source, R.id.check_image, "field 'checkImage'"), R.id.check_image, "field 'checkImage'", ImageView.class);
    target.addressName = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
