/*
 * Empty ViewModel subclass with no state or behavior of its own.
 */
package app.menu;

import androidx.lifecycle.ViewModel;

public final class MenuViewModel extends ViewModel {
}
