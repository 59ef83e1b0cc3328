/*
 * Forwards debounced taps on its view to SubscriptionHomeFragment.filter(), using the fragment
 * reference set when the listener is built.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FilterClickListener extends DebouncingOnClickListener {
  public final SubscriptionHomeFragment fragment;

  public FilterClickListener(SubscriptionHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.filter();
  }
}
