/*
 * Activity that only sets the see-meal layout as its content after the base activity's setup.
 */
package com.ixravel.subscription.seemeal;

import android.os.Bundle;

import com.ixravel.base.BaseActivity;

public class SeeMealActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.foodbasics.hamburgini.R.layout.activity_see_meal);
    }
}
