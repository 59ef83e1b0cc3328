/*
 * Builds a cart item from the server's reply for one menu item plus a favourite's saved choices.
 * onSuccess copies id, texts, image, price and category into a new MenuItem with quantity 1, swaps
 * each chosen modifier for its stored copy from the local database, and marks left-out ingredients
 * unselected. It then adds the item to the cart and tells the view. Any failure on the way ends in
 * onError, which shows the item-no-longer-available message. Both maps are changed in place.
 */
package app.favorites;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import org.json.JSONObject;

import java.util.HashMap;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;

/**
 * A favourite going into the cart (FavoritesPresenterImpl.loadItemImage): the item as the server
 * has it now (its name and price) with the favourite's chosen modifiers (priced as the saved menu
 * prices them) and its left-out ingredients, one of it, into the cart; the screen then shows it
 * going in. An item the server no longer has is reported.
 */
public final class ItemDetailsCallback implements ApiCallback {
    public final FavoritesPresenterImpl presenter;
    public final HashMap<String, Ingredient> unwantedIngredients;
    public final HashMap<String, ModifierItem> selectedModifierItems;

    public ItemDetailsCallback(FavoritesPresenterImpl presenter, HashMap unwantedIngredients, HashMap selectedModifierItems) {
        this.presenter = presenter;
        this.unwantedIngredients = unwantedIngredients;
        this.selectedModifierItems = selectedModifierItems;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            JSONObject attributes = data.getJSONObject("attributes");
            MenuItem item = new MenuItem();
            item.setId(data.getString("id"));
            item.getAttributes().setName(attributes.optString("name"));
            item.getAttributes().setDescription(attributes.optString("description"));
            item.getAttributes().setImage(attributes.optString("image-uri"));
            item.setImage(attributes.optString("image-uri"));
            // A reply without price counts as 0.0; the same value goes on both the attributes and
            // the item.
            double price = attributes.optDouble("price", 0.0);
            item.getAttributes().setPrice(price);
            item.setPrice(price);
            item.getAttributes().setCategoryId(attributes.optInt("category-id"));
            item.getAttributes().setQuantity(1);
            String applicationId = AppCache.getInstance().getApplication().getId();
            String[] ids = selectedModifierItems.keySet().toArray(new String[0]);
            // Looked up by the current application's id and the chosen modifier ids. Each stored
            // row replaces the map entry under its own id, so an id with no stored row keeps the
            // modifier that was passed in.
            for (ModifierItemDb saved : AppDatabase.getInstance().modifierItemDao().getByIds(applicationId, ids)) {
                ModifierItem modifier = ModifierItemCdn.convert(AppHelper.createGson().fromJson(saved.data, ModifierItemCdn.class),
                        LanguageManager.getInstance().getLanguage());
                modifier.getAttributes().setSelected(true);
                modifier.getAttributes().setQuantity(1);
                selectedModifierItems.put(modifier.getId(), modifier);
            }
            // Added after the lookup so the cart item carries the stored copies.
            item.getModifierItems().addAll(selectedModifierItems.values());
            for (Ingredient ingredient : unwantedIngredients.values()) {
                ingredient.getAttributes().setSelected(false);
                item.getIngredients().add(ingredient);
            }
            AppCache.getInstance().addToCart(item);
            presenter.view.hideProgress();
            presenter.view.showItemImage(item, presenter.itemImage);
        } catch (Exception e) {
            AppHelper.logObject(e);
            // Parse, database and cart failures all end here, so they are reported as an
            // unavailable item too.
            onError(e);
        }
    }

    @Override
    public void onError(Object error) {
        // Called directly on a failed request and from onSuccess's catch; either way the customer
        // sees item_no_longer_available.
        AppHelper.logObject(error);
        presenter.view.showMessage(AppCache.getInstance().translate("item_no_longer_available"));
    }
}
