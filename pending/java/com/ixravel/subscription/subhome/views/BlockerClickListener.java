package com.ixravel.subscription.subhome.views;

import bindings.DebouncingClickListener;

/**
 * Forwards debounced blocker clicks to the fragment.
 */
public final class BlockerClickListener extends DebouncingClickListener {
  public final SubscriptionHomeFragment fragment;

  public BlockerClickListener(SubscriptionHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.blocker();
  }
}
