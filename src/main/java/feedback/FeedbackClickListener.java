/*
 * Click handler for the feedback screen whose action is fixed by the mode given at construction:
 * mode 0 goes back, and any other value runs the permission checks that lead to the image picker.
 */
package feedback;

import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import com.nguyenhoanglam.imagepicker.helper.DeviceHelper;
import com.ixravel.feedback.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int mode;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity_, int n) {
        mode = n;
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            default: {
                // Asks for the camera permission first, then the media permission, before opening the picker
                int sdkInt = Build.VERSION.SDK_INT;
                String permission = "android.permission.CAMERA";
                ActivityResultLauncher<String> launcher;
                // A result of 0 means granted; without the camera permission, or below SDK 23,
                // pickerLauncher is launched with the CAMERA permission.
                if (sdkInt >= 23 && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    // SDK 33 and up asks for READ_MEDIA_IMAGES, older versions for
                    // READ_EXTERNAL_STORAGE.
                    if (DeviceHelper.INSTANCE.isMinSdk33()) {
                        permission = "android.permission.READ_MEDIA_IMAGES";
                    } else {
                        permission = "android.permission.READ_EXTERNAL_STORAGE";
                    }
                    if (sdkInt >= 23 && ContextCompat.checkSelfPermission(activity, permission) == 0) {
                        activity.launchImagePicker();
                        return;
                    }
                    // Camera is granted but media access is not, so permissionLauncher requests
                    // the media permission chosen above.
                    launcher = activity.permissionLauncher;
                } else {
                    launcher = activity.pickerLauncher;
                }
                launcher.launch(permission);
                return;
            }
        }
    }
}
