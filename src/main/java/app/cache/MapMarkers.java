package app.cache;

import android.content.Context;

/** Sizes and colours for what the screens draw over maps and lists. */
public final class MapMarkers {
    private MapMarkers() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
