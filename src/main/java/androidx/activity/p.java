/*
 * Static helpers for dialog windows, menu modifiers, debug text, JSON analytics properties and
 * shared preferences. The last helper builds the coroutine main-dispatcher factory list directly,
 * without a service lookup. Several helpers write into a StringBuilder the caller passes in, so
 * text already in it ends up in the result.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class p {

    /**
     * Adds the window flag, then returns that same window for further setup.
     */
    public static Window a(Dialog dialog, int flag) {
        dialog.getWindow().addFlags(flag);
        return dialog.getWindow();
    }

    /**
     * Reads one modifier by position; an out-of-range index throws from the list.
     */
    public static Object b(MenuItem item, int index) {
        return item.getSizes().getModifierItems().get(index);
    }

    /**
     * Builds a one-line description of the view, its adapter, its layout manager and its context,
     * for log or error text.
     */
    public static String c(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String d(String label, int value) {
        return label + value;
    }

    /**
     * For example, "w=", 3, ", h=", 4 give "w=3, h=4".
     */
    public static String e(String label1, int value1, String label2, int value2) {
        return label1 + value1 + label2 + value2;
    }

    public static String f(String label1, String label2, String label3) {
        return label1 + label2 + label3;
    }

    /**
     * For example, 50 and '%' append "50%" to whatever the builder already holds.
     */
    public static String g(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Stores the price under key and the modifier's quantity under propertyKey; reusing an
     * existing key overwrites its value.
     */
    public static void i(double value, JsonObject properties, String key, ModifierItem item, String propertyKey) {
        properties.addProperty(key, Double.valueOf(value));
        properties.addProperty(propertyKey, Integer.valueOf(item.getAttributes().getQuantity()));
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background,
     * without reporting failure.
     */
    public static void j(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * target receives the builder's whole content, earlier text included, and not just value plus
     * formatArg.
     */
    public static void k(StringBuilder builder, String value, String formatArg, StringBuilder target) {
        builder.append(value);
        builder.append(formatArg);
        target.append(builder.toString());
    }

    /**
     * Gives an iterator over exactly one Android main-dispatcher factory, and any failure is
     * rethrown as ServiceConfigurationError, the error type ServiceLoader uses.
     */
    public static Iterator h() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
