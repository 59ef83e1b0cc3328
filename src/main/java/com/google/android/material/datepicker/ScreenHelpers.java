/*
 * Stateless static helpers that screens call for inflation, text building, count arithmetic and
 * translated labels. Translation goes through AppCache's shared instance, so i and h depend on it
 * being initialised.
 */
package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.AppCache;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Small helpers the screens share: b inflates a layout for a parent (a list row); a adds a chosen
 * modifier's quantity to a running count; h and i set a translated text (i: the key's translation,
 * else the default).
 */
public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    public static View b(ViewGroup context, int layout, ViewGroup parent, boolean attach) {
        // The first ViewGroup supplies only its Context. The layout is added to parent only when
        // attach is true; otherwise parent just provides layout params.
        return LayoutInflater.from(context.getContext()).inflate(layout, parent, attach);
    }

    /** The builder's text with the value and the closing character appended. */
    public static String e(StringBuilder builder, String value, char end) {
        // The builder itself keeps the appended text. For example, g('(') followed by e(builder,
        // "x", ')') gives "(x)".
        return builder.append(value).append(end).toString();
    }

    /** A builder that starts with the character. */
    public static StringBuilder g(char first) {
        return new StringBuilder().append(first);
    }

    public static int a(ModifierItem item, int count) {
        // Returns a new total and does not change the item: a count of 2 and a quantity of 3 give
        // 5.
        return count + item.getAttributes().getQuantity();
    }

    public static void i(String key, String defaultText, TextView view) {
        view.setText(AppCache.getInstance().translate(key, defaultText));
    }

    public static void h(String key, TextView view) {
        // Uses the single-argument translate, so there is no caller-supplied fallback text, unlike
        // i.
        view.setText(AppCache.getInstance().translate(key));
    }

    /** Appends the four parts to the builder. */
    public static void j(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
