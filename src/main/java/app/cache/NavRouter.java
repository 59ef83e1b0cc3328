/*
 * Wraps NavController.navigate so that the IllegalArgumentException raised for a missing action is
 * logged at debug level and dropped.
 */
package app.cache;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import logging.Logger;

/**
 * Moves along a navigation action unless the current destination no longer has it (a second tap
 * while the first move is under way), which the controller would throw on.
 */
public final class NavRouter {
    private NavRouter() {
    }

    public static void navigate(NavController controller, NavDirections directions) {
        try {
            controller.navigate(directions);
        } catch (IllegalArgumentException e) {
            // String.valueOf turns a null message into "null" rather than handing null to the
            // logger.
            Logger.debug("NavRouter", String.valueOf(e.getMessage()));
        }
    }
}
