/*
 * Lets a child that scrolls along the same axis as an enclosing ViewPager2 take drags before the
 * pager does. On a down event it blocks ancestors from intercepting. On later moves, once the
 * scaled distance passes the touch slop, it hands the gesture back when the drag runs across the
 * pager's axis or the child cannot scroll further that way. initialX and initialY carry the down
 * position between those events.
 */
package com.ixravel.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * Set once in the constructor from the platform's scaled touch slop, in pixels. Scaled
     * movement must exceed it before a move is judged.
     */
    public int touchSlop;
    @Nullable
    private final View getChild() {
        // Only the first child is consulted; with no children every scroll check returns false.
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    public NestedScrollableHost(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    /**
     * Down-event coordinates, relative to this view, used to measure each move.
     */
    public float initialX;
    public float initialY;

    @Nullable
    private final ViewPager2 getParentViewPager() {
        // Starts at the direct parent. Returns null when no ViewPager2 ancestor exists, which
        // makes onInterceptTouchEvent a plain pass-through.
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View) parent : null;
        // walk up the hierarchy until a ViewPager2 or a non-View parent is reached
        while (view != null && !(view instanceof ViewPager2)) {
            parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    public final boolean canScrollInDirection(int orientation, float delta) {
        // Negating the sign turns finger motion into scroll direction. For example, delta 12.0, a
        // finger moving right or down, gives direction -1, which asks whether the child can scroll
        // back toward its start.
        int direction = -((int)Math.signum(delta));
        // 0 and 1 are ViewPager2's horizontal and vertical orientations; any other value throws.
        switch(orientation) {
            case 0: {
                View child = this.getChild();
                return child != null && child.canScrollHorizontally(direction);
            }
            case 1: {
                View child = this.getChild();
                return child != null && child.canScrollVertically(direction);
            }
            default:
                throw new IllegalArgumentException();
        }
    }


    @Override
    public final boolean onInterceptTouchEvent(@NotNull MotionEvent e) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // All handling is skipped unless the child can scroll at least one way along the
            // pager's axis.
            if (this.canScrollInDirection(orientation, -1.0F) || this.canScrollInDirection(orientation, 1.0F)) {
                // Action 0 is a down event and action 2 is a move.
                if (e.getAction() == 0) {
                    this.initialX = e.getX();
                    this.initialY = e.getY();
                    // Claims the gesture up front so the pager cannot take it before its direction
                    // is known.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == 2) {
                    float dx = e.getX() - this.initialX;
                    float dy = e.getY() - this.initialY;
                    boolean isVpHorizontal = orientation == 0;
                    // Movement along the pager's axis is halved. For example, on a horizontal
                    // pager, dx 40 and dy 25 scale to 20 and 25, so the drag counts as vertical.
                    float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0F : 0.5F);
                    if (scaledDx > (float)this.touchSlop || scaledDy > (float)this.touchSlop) {
                        // True when the scaled drag runs across the pager's axis; ancestors may
                        // then intercept again.
                        if (isVpHorizontal == scaledDy > scaledDx) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Along the pager's axis, the child keeps the gesture while it can
                            // scroll in the drag's direction and releases it to the pager at its
                            // edge.
                            if (this.canScrollInDirection(orientation, isVpHorizontal ? dx : dy)) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }

        // Interception is left to the default, so events keep reaching the child; this view only
        // steers its ancestors.
        return super.onInterceptTouchEvent(e);
    }
}
