package app.menu;

import androidx.lifecycle.i0_2;

/**
 * Menu view model with no members of its own.
 */
public final class MenuViewModel extends i0_2 {
}
