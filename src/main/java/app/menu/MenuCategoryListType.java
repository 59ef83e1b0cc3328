package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.database.responses.MenuCategoryItemResponse;

import java.util.ArrayList;

/**
 * Gson type token for a list of menu category responses.
 *
 * @see com.google.gson.Gson
 */
class MenuCategoryListType extends TypeToken<ArrayList<MenuCategoryItemResponse>> {
    /**
     * Gson reads the generic element type from this subclass, which a plain ArrayList class
     * literal would lose.
     */
    public MenuCategoryListType() {
    }
}
