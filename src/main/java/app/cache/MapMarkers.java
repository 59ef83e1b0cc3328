package app.cache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** Sizes and colours for what the screens draw over maps and lists. */
public final class MapMarkers {
    private MapMarkers() {
    }

    /** The same colour, as the push notifications name it. */
    public static int getColor(Context context) {
        return getThemeColor(context);
    }

    /** The application's main colour (the theme's primary colour while it has none). */
    public static int getThemeColor(Context context) {
        try {
            return android.graphics.Color.parseColor(AppCache.getInstance().getColorMain());
        } catch (RuntimeException e) {
            return androidx.core.content.ContextCompat.getColor(context, com.foodbasics.hamburgini.R.color.colorPrimary);
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context);
    }

    public static int getMarkerColor(Context context) {
        return getThemeColor(context);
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
