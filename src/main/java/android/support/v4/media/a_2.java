package android.support.v4.media;

import android.app.Dialog;
import android.view.Window;

/**
 * Outlined helper of the dialogs: sizes the dialog's window and hands the window back.
 */
public final class a_2 {
    private a_2() {
    }

    public static Window a(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }
}
