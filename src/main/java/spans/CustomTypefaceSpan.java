/*
 * A MetricAffectingSpan that sets a typeface for both measuring and drawing, and adds a colour
 * only when drawing.
 */
package spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws the spanned text in a typeface and a colour (a menu item's title, for one). */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;
    private final int color;

    public CustomTypefaceSpan(Typeface typeface, int color) {
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Reusing the measure step means text is drawn in the same typeface its widths were
        // measured with. The colour changes no metrics, so only drawing sets it.
        updateMeasureState(paint);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
