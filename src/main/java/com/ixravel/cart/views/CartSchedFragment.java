package com.ixravel.cart.views;

import androidx.appcompat.widget.AppCompatTextView;

import base.BaseDialogFragment;

/**
 * BaseDialogFragment with the label that CartSchedFragment_ViewBinding binds.
 */
public class CartSchedFragment extends BaseDialogFragment {
    public AppCompatTextView properLabel;
}
