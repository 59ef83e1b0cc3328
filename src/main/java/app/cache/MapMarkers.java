package app.cache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * Sizes and colours the order-type, address and store screens share: dp to pixels and the
 * application's main colour (the theme's primary colour while none is set).
 */
public final class MapMarkers {
    private MapMarkers() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getPrimaryColor(Context context) {
        try {
            return Color.parseColor(AppCache.getInstance().getColorMain());
        } catch (RuntimeException e) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
            return value.data;
        }
    }

    public static int getThemeColor(Context context) {
        return getPrimaryColor(context);
    }

    public static int getMarkerColor(Context context) {
        return getPrimaryColor(context);
    }

    /** A round swatch of the colour ("#RRGGBB"). */
    public static GradientDrawable colorDrawable(String color) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(color));
        swatch.setStroke(2, Color.parseColor("#BEBEBE"));
        return swatch;
    }
}
