/*
 * Typed navigation arguments for the menu item screen: a category id, an item id and a cart
 * position. fromBundle reads them from a Bundle, failing fast on missing or null ids and
 * defaulting the position to -1 when it is absent. equals and hashCode both take all three fields
 * into account.
 */
package app.menu2;

import android.os.Bundle;

import androidx.activity.p;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import messaging.MessageBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MenuItemFragmentArgs implements NavArgs {
    @NotNull
    public final String menuCategoryId;
    @NotNull
    public final String menuItemId;
    public final int cartMenuItemPosition;

    /**
     * Callers must pass non-null ids, because hashCode dereferences menuCategoryId without a
     * check.
     */
    public MenuItemFragmentArgs(@NotNull String menuCategoryId, @NotNull String menuItemId, int cartMenuItemPosition) {
        this.menuCategoryId = menuCategoryId;
        this.menuItemId = menuItemId;
        this.cartMenuItemPosition = cartMenuItemPosition;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } 

        if (!(o instanceof MenuItemFragmentArgs)) {
            return false;
        } 
        MenuItemFragmentArgs other = (MenuItemFragmentArgs) o;
        // Intrinsics.areEqual is a null-tolerant equality check, so two null ids count as equal
        // here.
        if (!Intrinsics.areEqual(menuCategoryId, other.menuCategoryId)) {
            return false;
        } 

        if (!Intrinsics.areEqual(menuItemId, other.menuItemId)) {
            return false;
        } 

        return cartMenuItemPosition == other.cartMenuItemPosition;
    }

    @Override
    public int hashCode() {
        // The category hash is multiplied by 31 before the item id and the position are folded in.
        int result = this.menuCategoryId.hashCode() * 31;
        return MessageBuilder.combineHash(this.menuItemId, result, 31) + this.cartMenuItemPosition;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = MessageBuilder.startWith("MenuItemFragmentArgs(menuCategoryId=").append(this.menuCategoryId).append(", menuItemId=").append(this.menuItemId).append(", cartMenuItemPosition=");
        return p.g(builder, this.cartMenuItemPosition, ')');
    }

    @NotNull
    public static final MenuItemFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The class loader is set before any value is read, so the Bundle can unparcel its
        // contents with this app's classes.
        bundle.setClassLoader(MenuItemFragmentArgs.class.getClassLoader());
        // Presence and null are checked separately: a key mapped to null passes the first check
        // and then fails the second with its own message.
        if (!bundle.containsKey("menu_category_id")) {
            throw new IllegalArgumentException("Required argument \"menu_category_id\" is missing and does not have an android:defaultValue");
        }
        String menuCategoryId = bundle.getString("menu_category_id");
        if (menuCategoryId == null) {
            throw new IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("menu_item_id")) {
            throw new IllegalArgumentException("Required argument \"menu_item_id\" is missing and does not have an android:defaultValue");
        }
        String menuItemId = bundle.getString("menu_item_id");
        if (menuItemId == null) {
            throw new IllegalArgumentException("Argument \"menu_item_id\" is marked as non-null but was passed a null value.");
        }

        int cartMenuItemPosition;
        // The position is optional; a bundle holding only the two ids yields cartMenuItemPosition
        // -1.
        if (bundle.containsKey("cart_menu_item_position")) {
            cartMenuItemPosition = bundle.getInt("cart_menu_item_position");
        } else {
            cartMenuItemPosition = -1;
        }

        return new MenuItemFragmentArgs(menuCategoryId, menuItemId, cartMenuItemPosition);
    }
}
