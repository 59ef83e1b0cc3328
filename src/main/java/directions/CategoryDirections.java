/*
 * A navigation action from the notifications screen to the menu that carries one category id.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.foodbasics.hamburgini.R;

/** From the notification list to a menu category ("menu_category_id"). */
public final class CategoryDirections implements NavDirections {
    public final String categoryId;

    public CategoryDirections(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The action id must belong to the graph that is reachable from the current destination; if it
     * does not, navigating with these directions fails.
     */
    @Override
    public int getActionId() {
        return R.id.action_notifications_to_menu;
    }

    /**
     * A new Bundle is built on every call. The key must match the argument name the menu
     * destination reads, and a null id is stored as null.
     */
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("menu_category_id", categoryId);
        return bundle;
    }
}
