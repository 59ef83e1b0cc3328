package com.nguyenhoanglam.imagepicker.ui.camera;

import android.content.DialogInterface;

/** The image picker's camera screen, plain stand-in (the library is not served): its dialogs' buttons dismiss them. */
public final class CameraActivity {
    private CameraActivity() {
    }

    public static void n2(CameraActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
