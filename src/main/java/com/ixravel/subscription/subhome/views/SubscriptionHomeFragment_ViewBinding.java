/*
 * Connects SubscriptionHomeFragment's four view fields to their views inside source and wires two
 * click paths. The blocker view goes to BlockerClickListener and filter_button goes to
 * FilterClickListener, and each calls back into the target fragment. Every lookup is required, so
 * a missing id throws.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {

  public SubscriptionHomeFragment_ViewBinding(final SubscriptionHomeFragment target,
      View source) {
    // Reused as a scratch reference for the two views that get listeners.
    View view;
    target.listSubs = Utils.castView(
        Utils.findRequiredView(source, R.id.list_subs, "field 'listSubs'"), R.id.list_subs, "field 'listSubs'", RecyclerView.class);
    target.title = Utils.castView(
        Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'blocker'");
    target.blocker = view;
    view.setOnClickListener(new BlockerClickListener(target));
    target.shimmerFrameLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'"), R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // filter_button has no field; it is looked up only so the listener can be attached.
    view = Utils.findRequiredView(source, R.id.filter_button, "method 'filter'");
    view.setOnClickListener(new FilterClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
