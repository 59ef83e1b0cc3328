package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Reads a JSON file the app keeps: the copy in the files dir if there is one, else the asset of
 * that name; null when neither exists or parses.
 */
public final class NoArgDefault {
    private NoArgDefault() {
    }

    public static JSONObject loadJson(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try (InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            return null;
        }
    }
}
