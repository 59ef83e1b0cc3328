/*
 * A shared instance looks up the action's id on the current destination before navigating. When
 * the action is missing, nothing happens and nothing is logged.
 */
package app.cache;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

/**
 * Follows a navigation action only when the current destination has it (a second tap while the
 * screen changes is ignored rather than failing). Also named NavigationTarget, OrderNavigation and NavigationActions in
 * the first commit.
 */
public final class NavigationHelper {
    public static final NavigationHelper INSTANCE = new NavigationHelper();

    public void navigate(NavController controller, NavDirections directions) {
        NavDestination current = controller.getCurrentDestination();
        // With no current destination, the action counts as missing and the call does nothing.
        NavAction action = current == null ? null : current.getAction(directions.getActionId());
        if (action != null) {
            controller.navigate(directions);
        }
    }
}
