package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement of the timeline view library (not on Maven Central): a timeline row's left column,
 * a marker in the middle with a line above it (none on the first row) and below it (none on the
 * last row).
 */
public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private final Paint startLine = new Paint();
    private final Paint endLine = new Paint();
    private int viewType = NORMAL;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 2 * getResources().getDisplayMetrics().density;
        startLine.setStrokeWidth(width);
        endLine.setStrokeWidth(width);
    }

    public void initLine(int viewType) {
        this.viewType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startLine.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endLine.setColor(color);
        initLine(viewType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        int size = Math.min(getWidth(), getHeight() / 2);
        int top = (getHeight() - size) / 2;
        if (viewType != START && viewType != ONLYONE) {
            canvas.drawLine(x, 0, x, top, startLine);
        }
        if (viewType != END && viewType != ONLYONE) {
            canvas.drawLine(x, top + size, x, getHeight(), endLine);
        }
        if (marker != null) {
            marker.setBounds((int) x - size / 2, top, (int) x + size / 2, top + size);
            marker.draw(canvas);
        }
    }
}
