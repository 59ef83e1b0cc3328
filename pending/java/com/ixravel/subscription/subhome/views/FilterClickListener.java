package com.ixravel.subscription.subhome.views;

import bindings.DebouncingClickListener;

/**
 * Forwards debounced filter clicks to the fragment.
 */
public final class FilterClickListener extends DebouncingClickListener {
  public final SubscriptionHomeFragment fragment;

  public FilterClickListener(SubscriptionHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.filter();
  }
}
