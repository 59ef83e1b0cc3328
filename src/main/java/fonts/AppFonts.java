/*
 * Builds typefaces from system font family names and exposes the same set under several alias
 * names for different screens. Per-instance fields come from the constructor. The nested
 * FontFamily holds static copies created once when that class loads. fontFamily, current and
 * typefaces all refer to one shared instance.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces the screens set on their texts.
 */
public final class AppFonts {
    public static AppFonts instance;

    public final Typeface regular;
    public final Typeface medium;
    public final Typeface bold;
    public final Typeface light;

    /**
     * The context is never read, which is why the shared instance below can be built with null.
     */
    public AppFonts(Context context) {
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        bold = Typeface.create("sans-serif", Typeface.BOLD);
        light = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** The same typefaces, as the loyalty screen names them. */
    public static final class FontFamily {
        public static final Typeface REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
        public static final Typeface MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        public static final Typeface BOLD = Typeface.create("sans-serif", Typeface.BOLD);
        // As the order status, tracking, concept and order type screens name them.
        public static final Typeface bold = BOLD, medium = MEDIUM, heading = BOLD, body = REGULAR, label = MEDIUM, regular = REGULAR,
                light = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** The typefaces under the names the cart and payment screens use (typeface: the regular one). */
    public static final AppFonts fontFamily = new AppFonts(null);
    /**
     * current and typefaces are the same object as fontFamily, not separate instances.
     */
    public static final AppFonts current = fontFamily, typefaces = fontFamily;
    public final Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
}
