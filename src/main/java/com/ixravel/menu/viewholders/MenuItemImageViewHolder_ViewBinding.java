/*
 * Fills the image holder's container, shimmer and image fields by id when ButterKnife.bind
 * constructs this class. findRequiredView throws with the field name if the root lacks an id, and
 * castView throws if the view has a different type.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class MenuItemImageViewHolder_ViewBinding implements Unbinder {
  public MenuItemImageViewHolder_ViewBinding(MenuItemImageViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source,
            R.id.container, "field 'container'"),
            R.id.container, "field 'container'", RelativeLayout.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source,
            com.foodbasics.hamburgini.R.id.shimmer, "field 'shimmer'"),
            com.foodbasics.hamburgini.R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source,
            org.koin.android.R.id.image, "field 'image'"),
            org.koin.android.R.id.image, "field 'image'", ImageView.class);
  }

  /**
   * Does nothing, so the three fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}
