/*
 * Extends the AppBarLayout behaviour so that a non-touch nested scroll is stopped once the bar
 * sits fully expanded or fully collapsed. Both nested-scroll callbacks run the base behaviour
 * first and then check the offset it left.
 */
package com.ixravel.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.NestedScrollingChild2;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        // Runs after super so the offset checked already includes what the base behaviour
        // consumed.
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    /**
     * Stops the target's nested scroll only when the scroll is non-touch and dy pushes toward an
     * edge the bar has already reached. Touch scrolls, and scrolls with dy 0, are never stopped.
     */
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout child, View target, int type) {
        // type 1: non-touch scroll
        if (type == 1) {
            int topAndBottomOffset = getTopAndBottomOffset();
            // Offset 0 is fully expanded and minus the total scroll range is fully collapsed. For
            // example, with a range of 300, a downward dy at offset -300 stops the scroll, but the
            // same dy at offset -120 does not.
            if ((dy < 0 && topAndBottomOffset == 0/*scrolling up and reached top*/) ||
                    (dy > 0 && topAndBottomOffset == -child.getTotalScrollRange() /*scrolling down and reached bottom*/)) {
                // Only NestedScrollingChild2 targets can stop a typed nested scroll; other targets
                // are left running.
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(1);
                }
            }
        }
    }

    /**
     * Applies the same edge stop after the base behaviour's scroll, on the unconsumed dy.
     */
    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed,
                                     int dyConsumed, int dxUnconsumed, int dy, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dy, type, consumed);
        stopNestedScrollAtEdge(dy, child, target, type);
    }
}
