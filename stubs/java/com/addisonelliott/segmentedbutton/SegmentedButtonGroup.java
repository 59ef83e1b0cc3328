package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of buttons of which one is chosen (the segmented-button widget the screens use, whose
 * library the build can't fetch): its children are the buttons, a click chooses one.
 */
public class SegmentedButtonGroup extends LinearLayout {
    private int position;
    private OnPositionChangedListener listener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setPosition(indexOfChild(v), true));
        updateChildren();
    }

    public int getPosition() {
        return position;
    }

    /** Chooses the button at position; a change is told to the listener. */
    public void setPosition(int position, boolean animate) {
        // In this stub, animate is ignored and the selection changes at once, whereas the
        // library's group animates the change when animate is true.
        boolean changed = position != this.position;
        this.position = position;
        updateChildren();
        if (changed && listener != null) {
            listener.onPositionChanged(position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    private void updateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
