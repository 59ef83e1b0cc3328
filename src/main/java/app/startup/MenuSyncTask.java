/*
 * Writes one menu payload into the local database for the current application: the four included
 * sections as id and raw JSON rows, each category's items as raw rows with a localized name, the
 * same categories again as Gson-parsed entities, and last a cache row. All writes sit in one
 * transaction that commits only when setTransactionSuccessful is reached, and the in-memory cache
 * time is set only after that.
 */
package app.startup;

import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCacheEntity;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.responses.MenuCategoryItemResponse;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.AppCache;
import app.cache.LanguageManager;
import util.GsonFactory;

/**
 * Stores the menu that the splash screen downloads into the database, in the rows that
 * MenuSaveTask writes for the same payload ({"data": [categories with their items], "included":
 * {"allergens", "ingredients", "modifierGroups", "modifiers"}}), and records when the menu was
 * cached. Everything is written in one transaction: a payload that does not parse stores nothing
 * and is only printed.
 */
public final class MenuSyncTask implements Runnable {
    public final SplashPresenter presenter;
    /**
     * Read with getJSONArray and getJSONObject, so a payload lacking "data" or "included" throws
     * before any row is written.
     */
    public final JSONObject menuData;
    public final AppDatabase database;

    public MenuSyncTask(SplashPresenter presenter, JSONObject menuData, AppDatabase database) {
        this.presenter = presenter;
        this.menuData = menuData;
        this.database = database;
    }

    @Override
    public void run() {
        String applicationId = AppCache.getInstance().getApplication().getId();
        // Taken before the writes, so the cache row and AppCache get the same time, the moment the
        // sync began.
        long now = new Date().getTime();
        database.beginTransaction();
        try {
            JSONArray categoryArr = menuData.getJSONArray("data");
            JSONObject included = menuData.getJSONObject("included");

            JSONArray arr = section(included, "allergens");
            for (int i = 0; i < arr.length(); i++) {
                AllergenDb allergen = new AllergenDb();
                // The id is read as a number and kept as its decimal text in both id fields, so id
                // 12 becomes "12"; a non-numeric id throws JSONException and aborts the sync.
                allergen.itemAllergenId = allergen.id = String.valueOf(arr.getJSONObject(i).getLong("id"));
                allergen.applicationId = applicationId;
                allergen.data = arr.getJSONObject(i).toString();
                database.allergenDao().insert(allergen);
            }
            arr = section(included, "ingredients");
            for (int i = 0; i < arr.length(); i++) {
                IngredientDb ingredient = new IngredientDb();
                ingredient.itemIngredientId = ingredient.id = String.valueOf(arr.getJSONObject(i).getLong("id"));
                ingredient.applicationId = applicationId;
                ingredient.data = arr.getJSONObject(i).toString();
                database.ingredientDao().insert(ingredient);
            }
            arr = section(included, "modifierGroups");
            for (int i = 0; i < arr.length(); i++) {
                // optJSONObject yields null for a missing attributes object, which the sizes check
                // treats as not sizes.
                JSONObject attr = arr.getJSONObject(i).optJSONObject("attributes");
                ModifierGroupDb group = new ModifierGroupDb();
                group.itemGroupId = group.id = String.valueOf(arr.getJSONObject(i).getLong("id"));
                group.applicationId = applicationId;
                // As in MenuSaveTask: a group whose code, type or label is "sizes" holds the sizes.
                boolean sizes = false;
                for (String key : new String[]{"code", "type", "label"}) {
                    // Each value is trimmed and compared ignoring case, so a label of " Sizes "
                    // marks the group; any one of the three keys is enough.
                    sizes |= attr != null && attr.optString(key).trim().equalsIgnoreCase("sizes");
                }
                group.type = (sizes ? ModifierGroupType.SIZES : ModifierGroupType.OPTIONS).getValue();
                group.data = arr.getJSONObject(i).toString();
                database.modifierGroupDao().insert(group);
            }
            arr = section(included, "modifiers");
            for (int i = 0; i < arr.length(); i++) {
                ModifierItemDb modifier = new ModifierItemDb();
                modifier.itemGroupModifierId = modifier.id = String.valueOf(arr.getJSONObject(i).getLong("id"));
                modifier.applicationId = applicationId;
                modifier.data = arr.getJSONObject(i).toString();
                database.modifierItemDao().insert(modifier);
            }

            // Each item's JSON, with its name in the app's language for the local search.
            List<MenuItemDb> items = new ArrayList<>();
            for (int i = 0; i < categoryArr.length(); i++) {
                // Unlike the included sections, each category must have attributes, category and
                // items, or the whole sync aborts.
                JSONObject attr = categoryArr.getJSONObject(i).getJSONObject("attributes");
                String categoryId = String.valueOf(attr.getJSONObject("category").getLong("id"));
                JSONArray menuItems = attr.getJSONArray("items");
                for (int j = 0; j < menuItems.length(); j++) {
                    JSONObject itemObj = menuItems.getJSONObject(j);
                    MenuItemDb item = new MenuItemDb();
                    item.id = String.valueOf(itemObj.getLong("id"));
                    item.applicationId = applicationId;
                    // optString picks the translation for the current language code and does not
                    // throw when that language is missing.
                    item.name = itemObj.getJSONObject("name").optString(LanguageManager.getInstance().getLanguage());
                    item.menuCategoryId = categoryId;
                    item.data = itemObj.toString();
                    items.add(item);
                }
            }
            database.menuItemDbDao().insert(items.toArray(new MenuItemDb[0]));

            // The same category array is parsed again with Gson into typed responses that fill the
            // separate category and item entity tables.
            List<MenuCategoryItemResponse> categories = GsonFactory.createGson().fromJson(categoryArr.toString(),
                    new TypeToken<List<MenuCategoryItemResponse>>() {}.getType());
            for (MenuCategoryItemResponse category : categories) {
                MenuCategoryEntity entity = category.getAttributes().getMenuCategory();
                entity.setApplicationId(applicationId);
                database.menuCategoryDao().insert(entity);
                for (MenuItemEntity item : category.getAttributes().getMenuItems()) {
                    item.setApplicationId(applicationId);
                    // Items are linked through the entity's own id, not the categoryId text used
                    // for the raw rows above.
                    item.setMenuCategoryId(entity.getId());
                    database.menuItemEntityDao().save(item);
                }
            }

            // Written last inside the transaction, so a stored cache row means the whole payload
            // was stored with it.
            MenuCacheEntity cache = new MenuCacheEntity();
            cache.applicationId = applicationId;
            cache.cachedAt = now;
            database.menuCacheDao().insert(cache);
            // endTransaction in the finally commits only if this line ran; otherwise it rolls
            // every insert above back.
            database.setTransactionSuccessful();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here skips setMenuCached, so the in-memory state never records a menu that
            // was rolled back.
            return;
        } finally {
            // Runs on every exit, including exceptions other than JSONException, which end the
            // transaction uncommitted and then propagate.
            database.endTransaction();
        }
        AppCache.getInstance().setMenuCached(now);
    }

    /** A section of "included"; a missing or null one reads as empty. */
    private static JSONArray section(JSONObject included, String key) throws JSONException {
        // isNull is true for an absent key and for JSON null alike, so both read as an empty
        // array; any other non-array value still throws.
        return included.isNull(key) ? new JSONArray() : included.getJSONArray(key);
    }
}
