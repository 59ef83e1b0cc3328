/*
 * Gives Java callers a static way to reach a fragment's NavController; NavHostFragment throws if
 * the fragment is not inside a navigation host.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** The navigation controller of the graph a fragment is shown in. */
public final class NavControllerFinder {
    private NavControllerFinder() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
