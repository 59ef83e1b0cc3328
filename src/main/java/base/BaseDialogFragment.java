/*
 * Forwards loading, dismiss and alert requests to the host activity when it is a BaseActivity; for
 * any other host, or a detached fragment whose activity is null and so fails instanceof, each call
 * does nothing.
 */
package base;

import androidx.fragment.app.DialogFragment;

import com.ixravel.base.BaseActivity;

/**
 * The app's dialog fragments (also named dialogs.BaseDialogFragment in the first commit).
 */
public class BaseDialogFragment extends DialogFragment {
    // The loading dialog and alerts of the hosting activity.
    public void loadDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissDialogs() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }

    public void showAlertDialog(String title, String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlertDialog(title, message);
        }
    }
}
