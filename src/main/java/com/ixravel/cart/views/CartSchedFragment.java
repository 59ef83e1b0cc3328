package com.ixravel.cart.views;

import base.BaseDialogFragment;

/**
 * Subclass with no members. It has exactly the behaviour of BaseDialogFragment.
 */
public class CartSchedFragment extends BaseDialogFragment {
}
