/*
 * Pads the start of the tab strip so that a narrow set of tabs sits centred, recomputing after
 * every layout pass.
 */
package com.ixravel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * A scrollable tab row that centres its tabs while they all fit on screen.
 */
public class CenteringTabLayout extends TabLayout {
    public CenteringTabLayout(Context context) {
        super(context);
    }

    public CenteringTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View strip = getChildAt(0);
        if (strip != null) {
            // The width of the tabs without padding. For example, a 1080 px wide layout with 600
            // px of tabs gets a start padding of (1080 - 600) / 2 = 240.
            int content = strip.getWidth() - strip.getPaddingStart() - strip.getPaddingEnd();
            int padding = Math.max(0, (getWidth() - content) / 2);
            // Padding is set only when the strip is narrower than this view and the value has
            // changed, because setting padding triggers another layout.
            if (strip.getPaddingStart() != padding && strip.getWidth() < getWidth()) {
                strip.setPaddingRelative(padding, 0, 0, 0);
            }
        }
    }
}
