package app.cache;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours the app draws with: the concept's main colour.
 */
public final class MapMarkers {
    private MapMarkers() {
    }

    /** The concept's main colour, or the app's primary colour while none is set. */
    public static int getColor(Context context) {
        String main = AppCache.getInstance() == null ? null : AppCache.getInstance().getColorMain();
        try {
            return Color.parseColor(main);
        } catch (RuntimeException e) {
            return context.getResources().getColor(com.foodbasics.hamburgini.R.color.colorPrimary);
        }
    }
}
