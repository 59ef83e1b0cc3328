package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement of the timeline view library (not on Maven Central): a marker with a line above and
 * below it, the line ends left out for the first and last rows (the line type).
 */
public class TimelineView extends View {
    /** Line types: a middle row, the first, the last, the only one. */
    public static final class LineType {
        public static final int NORMAL = 0;
        public static final int START = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;
    }

    private Drawable marker;
    private int lineType = LineType.NORMAL;
    private final Paint startLine = new Paint();
    private final Paint endLine = new Paint();

    /**
     * Reads none of the layout's timeline attributes, where the library takes the marker, its size
     * and the line colours and width from them, so set them in code here.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startLine.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        endLine.setStrokeWidth(startLine.getStrokeWidth());
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setStartLineColor(int color, int viewType) {
        startLine.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endLine.setColor(color);
        initLine(viewType);
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public int getLineType() {
        return lineType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int size = Math.min(getWidth(), getHeight() / 2);
        int top = (getHeight() - size) / 2;
        if (lineType != LineType.START && lineType != LineType.ONLYONE) {
            canvas.drawLine(cx, 0, cx, top, startLine);
        }
        if (lineType != LineType.END && lineType != LineType.ONLYONE) {
            canvas.drawLine(cx, top + size, cx, getHeight(), endLine);
        }
        if (marker != null) {
            marker.setBounds(cx - size / 2, top, cx + size / 2, top + size);
            marker.draw(canvas);
        }
    }
}
