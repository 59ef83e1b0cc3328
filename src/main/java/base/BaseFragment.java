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

    /** Shows the app's current state again (a screen refreshes what it shows). */
    public void update() {
    }

    public void dismissDialogs() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialogs();
        }
    }
}
