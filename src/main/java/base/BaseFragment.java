package base;

import androidx.fragment.app.Fragment;

/**
 * The app's fragments (also named fragments.BaseFragment in the first commit).
 */
public class BaseFragment extends Fragment {
}
