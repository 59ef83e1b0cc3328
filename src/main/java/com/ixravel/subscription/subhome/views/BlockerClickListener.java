/*
 * Forwards debounced taps on its view to SubscriptionHomeFragment.blocker(), using the fragment
 * reference set when the listener is built.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BlockerClickListener extends DebouncingOnClickListener {
  public final SubscriptionHomeFragment fragment;

  public BlockerClickListener(SubscriptionHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.blocker();
  }
}
