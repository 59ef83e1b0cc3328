/*
 * Turns the application's main colour and dp sizes into what map and list screens draw: colour
 * ints, pixel sizes, round swatches, marker bitmaps and a map style. Every colour getter leads to
 * getThemeColor, which parses the cached main colour string and falls back to the theme's primary
 * colour resource. Drawables and views become bitmaps by being drawn through a Canvas onto a new
 * ARGB_8888 bitmap of a fixed or measured size.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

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
            // Color.parseColor throws on a missing or malformed string, and the catch turns that
            // into the resource colour.
            return android.graphics.Color.parseColor(AppCache.getInstance().getColorMain());
        } catch (RuntimeException e) {
            return androidx.core.content.ContextCompat.getColor(context, com.foodbasics.hamburgini.R.color.colorPrimary);
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 gives 132 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context);
    }

    /** A chosen card's outline: the main colour, dp wide. */
    public static int getStrokeColor(Context context) { return getThemeColor(context); }

    public static int getStrokeWidth(Context context, int dp) { return dpToPx(context, dp); }

    public static int getMarkerColor(Context context) {
        return getThemeColor(context);
    }

    /** A round swatch of the colour ("#RRGGBB"). */
    public static GradientDrawable colorDrawable(String color) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        // An unparseable colour string throws IllegalArgumentException here, and this method
        // doesn't catch it.
        swatch.setColor(Color.parseColor(color));
        // The outline width is 2 raw pixels and is not scaled by density.
        swatch.setStroke(2, Color.parseColor("#BEBEBE"));
        // A size of its own, for the image views that draw it into a bitmap of that size.
        swatch.setSize(64, 64);
        return swatch;
    }

    /** A map pin: a round 48 dp swatch in the application's main colour. */
    public static Bitmap getPinBitmap(Context context) {
        GradientDrawable pin = new GradientDrawable();
        pin.setShape(GradientDrawable.OVAL);
        pin.setColor(getThemeColor(context));
        // The pin has no intrinsic size of its own, so toBitmap's bounds make it fill the 48 dp
        // square.
        return toBitmap(pin, dpToPx(context, 48));
    }

    /** A drawable as a 48 dp map marker image. */
    public static BitmapDescriptor getMarkerIcon(Context context, int drawable) {
        return BitmapDescriptorFactory.fromBitmap(toBitmap(ContextCompat.getDrawable(context, drawable), dpToPx(context, 48)));
    }

    private static Bitmap toBitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The bounds must be set before draw; without them, the drawable paints into its default
        // empty bounds.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A round swatch of the colour (the cart's name for colorDrawable). */
    public static GradientDrawable getColorDrawable(String color) {
        return colorDrawable(color);
    }

    /** The view drawn at its measured size into a bitmap (a marker made from a layout). */
    public static Bitmap bitmapFromView(Context context, android.view.View view) {
        int unspecified = android.view.View.MeasureSpec.UNSPECIFIED;
        // UNSPECIFIED lets the view measure itself at the size its content asks for, with no
        // parent limit.
        view.measure(unspecified, unspecified);
        // The floor of 1 keeps a view that measures to zero from reaching createBitmap with a zero
        // size, which throws.
        view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The order type screen's name for bitmapFromView. */
    public static Bitmap createBitmapFromView(Context context, android.view.View view) { return bitmapFromView(context, view); }

    /** The maps' style: points of interest hidden, roads in the main colour at the alpha (0-255). */
    public static com.google.android.gms.maps.model.MapStyleOptions mapStyle(Context context, int alpha) {
        // The theme colour's alpha is masked off and the given alpha is appended: theme 0xFFE53935
        // with alpha 128 gives "#E5393580".
        String color = String.format("#%06X%02X", getThemeColor(context) & 0xFFFFFF, alpha);
        return new com.google.android.gms.maps.model.MapStyleOptions("[{\"featureType\":\"poi\",\"stylers\":[{\"visibility\":\"off\"}]},"
                + "{\"featureType\":\"road\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"" + color + "\"}]}]");
    }
}
