/*
 * Forwards to the navigation host and then closes itself; the host receives a copy of every extra
 * this screen was started with.
 */
package com.ixravel.menu.views;

import android.content.Intent;
import android.os.Bundle;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.NavigationActivity;

/**
 * The menu item screen on its own (the verification screens bring it back after a sign-in asked
 * for by its favourite heart): opens the navigation host on the item destination, with the
 * intent's extras (menu_category_id, menu_item_id, cart_menu_item_position) as its arguments.
 */
public class MenuItemActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, NavigationActivity.class).putExtras(getIntent());
        // A navigation destination supplied by the caller wins; the item destination is chosen
        // only when none is given.
        if (!intent.hasExtra("navigation")) {
            intent.putExtra("navigation", R.id.nav_menu_item);
        }
        startActivity(intent);
        // Finishing straight away keeps this screen off the back stack, so Back from the host
        // skips it.
        finish();
    }
}
