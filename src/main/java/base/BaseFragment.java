package base;

import androidx.fragment.app.Fragment;

/**
 * The app's fragments (also named fragments.BaseFragment in the first commit).
 */
public class BaseFragment extends Fragment {
    /** Redraws what the screen shows from the app's state (a screen overrides it; the menu pages call it on resume). */
    public void update() {
    }
}
