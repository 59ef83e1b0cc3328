/*
 * Static helpers: findChildViewById searches only below a root view, and loadJson reads a whole
 * file into one JSONObject.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * View lookups for the bindings, and JSON files the app keeps. loadJson reads a JSON file the app keeps: the copy in the files dir if there is one, else the asset of
 * that name; null when neither exists or parses.
 */
public final class NoArgDefault {
    private NoArgDefault() {
    }

    /** The view with this id among the root's children (and their descendants), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // The root itself is never matched; each child's findViewById checks that child and its
        // descendants, and the first hit in child order wins.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static JSONObject loadJson(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A file in the files dir takes precedence over the asset; try-with-resources closes
        // whichever stream was opened.
        try (InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            // A missing asset, a read failure or bad JSON all end up here and give null.
            return null;
        }
    }
}
