/*
 * Gives DrawerLayout no-argument open and close calls for its start-edge drawer; both constructors
 * only pass their arguments through.
 */
package com.ixravel.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** The main screen's drawer: a DrawerLayout with drawerlayout 1.1's open() and close() (the build has 1.0.0). */
public class MainDrawerLayout extends DrawerLayout {
    public MainDrawerLayout(Context context) {
        super(context);
    }

    public MainDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * START is the left edge in left-to-right layouts and the right edge in right-to-left ones.
     */
    public void open() {
        openDrawer(GravityCompat.START);
    }

    public void close() {
        closeDrawer(GravityCompat.START);
    }
}
