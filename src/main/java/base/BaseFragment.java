/*
 * Forwards showing and dismissing the loading dialog to the host when it is a BaseActivity; a
 * detached fragment has a null activity, which fails instanceof, so both calls then do nothing.
 */
package base;

import androidx.fragment.app.Fragment;

import com.ixravel.base.BaseActivity;

/**
 * The app's fragments (also named fragments.BaseFragment in the first commit): the loading dialog
 * of the activity that hosts them.
 */
public class BaseFragment extends Fragment {
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    /** Redraws what the screen shows from the app's state (a screen overrides it; the menu pages call it on resume). */
    public void update() {
    }

    public void dismissDialogs() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }
}
