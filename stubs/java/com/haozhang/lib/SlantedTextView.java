package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the SlantedTextView widget (not served by Maven Central): a coloured band across
 * one top corner with a short text on it; the mode says which corner (left or right).
 */
public class SlantedTextView extends View {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private final Paint band = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int mode = MODE_LEFT;

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's slanted attributes only reach View: band colour, text colour, text size and
        // text start fixed here, unlike the library's view, which reads them from XML.
        band.setColor(Color.parseColor("#C8102E"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        postInvalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    public SlantedTextView setMode(int mode) {
        this.mode = mode;
        postInvalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), d = Math.min(w, h) / 3;
        Path path = new Path();
        if (mode == MODE_LEFT) {
            path.moveTo(d, 0); path.lineTo(2 * d, 0); path.lineTo(0, 2 * d); path.lineTo(0, d);
        } else {
            path.moveTo(w - 2 * d, 0); path.lineTo(w - d, 0); path.lineTo(w, d); path.lineTo(w, 2 * d);
        }
        path.close();
        canvas.drawPath(path, band);
        canvas.save();
        canvas.rotate(mode == MODE_LEFT ? -45 : 45, mode == MODE_LEFT ? d * 0.75f : w - d * 0.75f, d * 0.75f);
        canvas.drawText(text, mode == MODE_LEFT ? d * 0.75f : w - d * 0.75f, d * 0.75f + textPaint.getTextSize() / 3, textPaint);
        canvas.restore();
    }
}
