package base;

import androidx.fragment.app.DialogFragment;

import com.ixravel.base.BaseActivity;

/**
 * The app's dialog fragments (also named dialogs.BaseDialogFragment in the first commit).
 */
public class BaseDialogFragment extends DialogFragment {
    /** Closes the host screen's loading dialog. */
    public void dismissDialogs() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }
}
