package android.support.v4.media;

import android.app.Dialog;
import android.view.Window;

/**
 * Small helpers the screens share: a sizes a dialog's window (and returns it), e ends a
 * description with a flag and a closing character.
 */
public final class a_2 {
    private a_2() {
    }

    public static Window a(Dialog dialog, int width, int height) {
        dialog.getWindow().setLayout(width, height);
        return dialog.getWindow();
    }

    public static String e(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Puts the modifier's id under the key; true when the item is a promotion (its modifiers cost nothing). */
    public static boolean j(com.ixravel.solosdk.api.models.objects.ModifierItem modifier, com.google.gson.JsonObject json, String key,
            com.ixravel.solosdk.api.models.objects.MenuItem item) {
        json.addProperty(key, modifier.getId());
        return item.isPromo();
    }
}
