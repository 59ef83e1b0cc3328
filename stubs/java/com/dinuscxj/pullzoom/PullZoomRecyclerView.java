package com.dinuscxj.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for the PullZoomRecyclerView widget (not served by Maven Central): a list whose header
 * container grows and whose zoom view scales up while the list, scrolled to its top, is pulled down;
 * both return when the finger lifts.
 */
public class PullZoomRecyclerView extends RecyclerView {
    private View zoomView;
    private ViewGroup headerContainer;
    private int headerHeight;
    private float startY = -1;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
        headerHeight = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (headerContainer != null && zoomView != null) {
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (startY < 0 && !canScrollVertically(-1)) startY = e.getY();
                float pulled = startY < 0 ? 0 : (e.getY() - startY) / 2;
                if (pulled > 0) {
                    zoom(pulled);
                    return true;
                }
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                startY = -1;
                zoom(0);
            }
        }
        return super.onTouchEvent(e);
    }

    private void zoom(float pulled) {
        if (headerHeight == 0) headerHeight = headerContainer.getHeight();
        if (headerHeight == 0) return;
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = headerHeight + (int) pulled;
        headerContainer.setLayoutParams(params);
        float scale = 1 + pulled / headerHeight;
        zoomView.setScaleX(scale);
        zoomView.setScaleY(scale);
    }
}
