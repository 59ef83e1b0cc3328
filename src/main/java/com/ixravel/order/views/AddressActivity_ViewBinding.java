/*
 * Attaches AddressActivity's six views by looking up each id under the given root view and casting
 * it to the field's type. findRequiredView stops binding with an error naming the field when an id
 * is absent.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

import org.koin.android.R;

public class AddressActivity_ViewBinding implements Unbinder {
	public AddressActivity_ViewBinding (AddressActivity activity, View view) {
		activity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		
		activity.subtitle = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.subtitle, "field 'subtitle'"), com.foodbasics.hamburgini.R.id.subtitle, "field 'subtitle'", TextView.class);
		
		activity.back = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", MaterialButton.class);
		
		activity.cartContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.cart, "field 'cartContainer'"), com.foodbasics.hamburgini.R.id.cart, "field 'cartContainer'", ConstraintLayout.class);
		
		activity.location = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.location, "field 'location'"), com.foodbasics.hamburgini.R.id.location, "field 'location'", FloatingActionButton.class);
		
		activity.use = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.use, "field 'use'"), com.foodbasics.hamburgini.R.id.use, "field 'use'", MaterialButton.class);
	}

	/**
	 * Fields are not cleared here, so the activity keeps its view references after unbind.
	 */
	@Override
	public void unbind () {
	}
}
