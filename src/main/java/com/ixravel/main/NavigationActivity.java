package com.ixravel.main;

import android.view.View;

import com.ixravel.base.BaseActivity;

/**
 * The screen that shows one destination of the main navigation graph on its own. Only the members
 * the notification screens call, until the first commit's NavigationActivity.kt (waiting in
 * pending/ for its order and toolbar classes) is built: the top bar's menu button.
 */
public class NavigationActivity extends BaseActivity {
    public View.OnClickListener menuClickListener;
    public boolean menuVisible;
    public String menuText = "";

    public void setMenuText(String text) {
        menuText = text;
    }

    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuClickListener = listener;
    }

    // What the cart reads and calls on this screen (until the first commit's NavigationActivity
    // lands): the current destination, the binding with its top bar and order bubble, the cart badge.
    public int currentNavigation = -1;
    public app.bindings.ItemLayoutBinding binding;

    public void showPoints(int points) {
    }
}
