package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.AppCache;

/**
 * Small view helpers the screens share: b inflates a layout for a parent (a list row); h and i set a
 * view's text to a translation (i with a default).
 */
public final class h_2 {
    private h_2() {
    }

    public static View b(ViewGroup context, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(context.getContext()).inflate(layout, parent, attach);
    }

    public static void h(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }

    public static void i(String key, String defaultText, TextView view) {
        view.setText(AppCache.getInstance().translate(key, defaultText));
    }
}
