/*
 * Binds the container, loader and image views of the slider layout into a SliderFragment's fields.
 * Each view is looked up by id and cast to its field's type, and a missing or mismatched view
 * throws here.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class SliderFragment_ViewBinding implements Unbinder {
	public SliderFragment_ViewBinding(SliderFragment fragment, View view) {
		// The ids come from three R classes (company.tap.gosellapi, the app, org.koin.android).
		// All three must be present in the inflated view.
		fragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"),
				R.id.container, "field 'container'", RelativeLayout.class);
		fragment.loader = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.loader,
				"field 'loader'"), com.foodbasics.hamburgini.R.id.loader, "field 'loader'", FrameLayout.class);
		fragment.image = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.image, "field 'image'"),
				org.koin.android.R.id.image, "field 'image'", ImageView.class);
	}

	@Override
	public void unbind() {
	}
}
