/*
 * Uses the same target, two-argument and kind layout, but run handles only kind 6, which hides the
 * favourites screen's progress and error views and shows an error alert, and kind 8, which opens a
 * menu item from the home page through the AndroidX navigation library. Any other kind does
 * nothing.
 */
package app.callbacks2;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.bindings.FavoritesBinding;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one and how the three stored
 * objects are interpreted. The cases of the first commit's app/callbacks2/DispatchRunnable (which
 * waits in pending/ until all the screens and library internals it serves are built) that the
 * favourites screen (6) and the home page (8, an item opened on the item screen) use.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // It stays 0 unless the action reports a destination, and 0 blocks navigation.
        int destinationId = 0;
        // There is no default branch, so kinds other than 6 and 8 return without acting.
        switch (kind) {
            case 6: {
                BaseActivity activity = (BaseActivity) target;
                FavoritesFragment fragment = (FavoritesFragment) firstArg;
                String error = (String) secondArg;
                Intrinsics.checkNotNullParameter(activity, "$baseActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(error, "$error");
                activity.dismissDialogs();
                FavoritesBinding binding = fragment.binding;
                // Each read of the binding is null-checked; if it is null,
                // UninitializedPropertyAccessException is thrown before any view is touched.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, which hides the progress view and removes it from layout.
                binding.progress.setVisibility(8);
                FavoritesBinding emptyBinding = fragment.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                emptyBinding.errorView.setVisibility(8);
                // The alert has an empty title and the error string as its message.
                activity.showAlertDialog("", error);
                break;
            }
            case 8: {
                NewMenuHomePageFragment fragment = (NewMenuHomePageFragment) target;
                String categoryId = (String) firstArg;
                String menuItemId = (String) secondArg;
                int initialPosition = NewMenuHomePageFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
                Intrinsics.checkNotNullParameter(menuItemId, "$menuItemId");
                NavController navController = NavHostFragment.findNavController(fragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                // The current destination, the action, a non-zero destination id and the enclosing
                // graph's lookup must all succeed before navigating; NavController.navigate throws
                // IllegalArgumentException for an action it cannot resolve from the current
                // destination.
                if (currentDestination != null) {
                    NavAction action = currentDestination.getAction(R.id.action_home_to_menu_item);
                    if (action != null) {
                        Integer boxedId = action.getDestinationId();
                        if (boxedId != null) {
                            destinationId = boxedId;
                        }
                        NavGraph graph;
                        // A graph destination is searched itself; any other destination is looked
                        // up through its parent graph.
                        if (currentDestination instanceof NavGraph) {
                            graph = (NavGraph) currentDestination;
                        } else {
                            graph = currentDestination.getParent();
                        }
                        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("menu_category_id", categoryId);
                            bundle.putString("menu_item_id", menuItemId);
                            // The bundle carries the category and item ids plus -1 as the cart
                            // position, and the null options leave the action's own navigation
                            // options in effect.
                            bundle.putInt("cart_menu_item_position", -1);
                            navController.navigate(R.id.action_home_to_menu_item, bundle, null);
                        }
                    }
                }
                break;
            }
        }
    }
}
