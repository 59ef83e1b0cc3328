/*
 * Presenter for the favorites screen. It pulls the user's favorites from the API page by page into
 * one list, filters that list by name into a second list, and serves rows from whichever list
 * isFiltering selects. A removal goes to the API; on success it updates the cached favorite ids
 * and the in-memory list. Rows are bound from menu-item JSON read from the local database, or from
 * the view when no application key is set. Item details are requested through RequestManager, with
 * an ItemDetailsCallback that receives this presenter and the favorite's modifier and ingredient
 * maps.
 */
package app.favorites;

import android.widget.ImageView;

import api.ApiClient;
import api.RequestManager;

import app.AppHelper;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.ModifierValidator;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import api.ApiCallback;
import api.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.UserService;
import services.MenuService;

public final class FavoritesPresenterImpl implements FavoritesPresenter {

    public final FavoritesView view;

    /**
     * Pages accumulate here, and the list is cleared only when page 1 succeeds. getFavorites
     * returns this same list, so callers share it.
     */
    private ArrayList<Favorite> favorites = new ArrayList<>();

    /**
     * Replaced by a new list on every filterFavorites call.
     */
    private ArrayList<Favorite> filteredFavorites = new ArrayList<>();

    /**
     * Set only by setBranchPreselected. It chooses the list both getCount and bindViewHolder read,
     * so positions from one always index the other's list.
     */
    private boolean isFiltering;

    /**
     * Kept so that a successful removal can run the last filter again.
     */
    private String currentQuery;

    /**
     * This field, listPrice and branchId are overwritten on each bindViewHolder call, so they hold
     * the last bound row's values rather than per-row state.
     */
    private MenuItem selectedItem = new MenuItem();

    /**
     * The image view passed to the latest loadItemImage call; visible to the package.
     */
    ImageView itemImage;

    private double listPrice = 0;

    private String branchId = null;

    public FavoritesPresenterImpl(FavoritesView view) {
        new MenuItemDb();
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Sets up the views first, then fonts, then translations.
     */
    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void loadFavorites(final int page) {

        // Needs a signed-in user in AuthState, since the request uses that user's id.
        ApiClient.getInstance().getFavorites(AuthState.instance.getUser().getId(),
                String.valueOf(page),
                new ApiCallback() {
                    @Override
                    public void onError(Object error) {
                        AppHelper.logObject(error);
                        // Shows whatever is already accumulated, so a failure on a later page
                        // still shows the earlier pages.
                        view.showFavorites(favorites);
                    }

                    @Override
                    public void onSuccess(Object success) {
                        try {
                            JSONObject json = new JSONObject(success.toString());

                            Pagination pagination = Pagination.parse(json);
                            // Only page 1 clears the list, so each following page appends to it.
                            if (page == 1)
                                favorites.clear();

                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonItem = jsonArray.getJSONObject(i);
                                favorites.add(Favorite.parseFavorites(jsonItem));
                            }

                            // Each successful page requests the next until page reaches
                            // totalPages. With 3 pages starting at 1, pages 1, 2 and 3 are
                            // requested and showFavorites runs once.
                            if (page >= pagination.getTotalPages()) {
                                view.showFavorites(favorites);
                            } else {
                                loadFavorites(page + 1);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure takes the same path as a request error and shows the
                            // partial list.
                            onError(e);
                        }
                    }
                }
        );
    }

    @Override
    public void removeFavorite(Favorite favorite) {
        ApiClient apiClient = ApiClient.getInstance();
        String userId = AuthState.instance.getUser().getId();
        String itemId = favorite.getItemId();
        ApiCallback callback = new ApiCallback() {
                    @Override
                    public void onError(Object error) {
                        AppHelper.logObject(error);
                        // Prefers the server's detail: from "error" when it is an object, or from
                        // its first element when it is an array. Otherwise, or on a JSON failure,
                        // the translated default message is shown. Example:
                        // {"error":[{"detail":"X"}]} shows "X".
                        if (error instanceof JSONObject) {
                            try {
                                JSONObject errorObject = (JSONObject) error;
                                Object errObjInner = errorObject.get("error");
                                String messageError = AppCache.getInstance().translate("error_remove_from_favorites");
                                if (errObjInner instanceof JSONObject) {
                                    messageError = ((JSONObject) errObjInner).getString("detail");
                                } else if (errObjInner instanceof JSONArray) {
                                    messageError = ((JSONArray) errObjInner).getJSONObject(0).getString("detail");
                                }
                                view.showMessage(messageError);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        view.showMessage(AppCache.getInstance().translate("error_remove_from_favorites"));
                    }

                    @Override
                    public void onSuccess(Object success) {
                        // The cached id set loses this item id and is written back through
                        // setFavorites.
                        Set<String> favorites = AppCache.getInstance().getFavorites();
                        favorites.remove(favorite.getItemId());

                        AppCache.getInstance().setFavorites(favorites);

                        // ArrayList.remove matches by equals. Afterwards the filtered view is
                        // rebuilt from the stored query, or the full list is shown.
                        FavoritesPresenterImpl.this.favorites.remove(favorite);
                        if (isFiltering)
                            filterFavorites(currentQuery);
                        else
                            view.showFavorites(FavoritesPresenterImpl.this.favorites);

                        view.showMessage(AppCache.getInstance().translate("item_removed_from_favorites"));

                    }
                };
        apiClient.execute(apiClient.create(UserService.class).removeFavorite(ApiConfig.INSTANCE.getToken(), userId, itemId),
                callback);
    }

    @Override
    public void setBranchPreselected(boolean preselected) {
        // Stores the flag as isFiltering, which switches getCount and bindViewHolder to the
        // filtered list.
        isFiltering = preselected;
    }

    @Override
    public void filterFavorites(String query) {
        // The filtered list is replaced before the empty check. An empty query therefore leaves it
        // empty and sends no update to the view, and getCount returns 0 while filtering.
        this.filteredFavorites = new ArrayList<>();
        currentQuery = query;

        int count = this.favorites.size();
        if (query.isEmpty()) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // Case-insensitive substring match on the name: the query "bur" matches
            // "Cheeseburger".
            if (this.favorites.get(i).getAttributes().getName().toLowerCase().contains(query.toLowerCase())) {
                this.filteredFavorites.add(this.favorites.get(i));
            }
        }

        this.view.showFilteredFavorites(this.filteredFavorites);
    }

    @Override
    public int getCount() {
        ArrayList<Favorite> favorites = isFiltering ? filteredFavorites : this.favorites;

        return favorites.size();
    }

    @Override
    public void bindViewHolder(int position, FavoriteViewHolder holder) {
        String menuItemJson = "";
        ArrayList<String> outOfStockLocations = new ArrayList<>();

        AppDatabase db = AppDatabase.getInstance();
        ArrayList<Favorite> favorites = isFiltering ? filteredFavorites : this.favorites;

        String itemId = favorites.get(position).getAttributes().getItemId();
        // A non-empty application key reads the item's JSON from the database by application id
        // and item id; otherwise the view's getTranslation supplies it.
        if (!AppHelper.getApplicationKey().equalsIgnoreCase("")) {
            String applicationId = AppCache.getInstance().getApplication().getId();

            MenuItemDb itemDb = db.menuItemDbDao().find(applicationId, itemId);
            if (itemDb != null)
                menuItemJson = itemDb.data;
        } else {
            menuItemJson = view.getTranslation(itemId);
        }

        // Missing or empty JSON resets listPrice to 0, shows "item no longer available" and leaves
        // the row unbound.
        if (menuItemJson != null && !menuItemJson.isEmpty()) {
            try {
                // Any exception while parsing or binding is printed, and the row stays unbound.
                selectedItem = AppHelper.createGson().fromJson(menuItemJson, MenuItem.class);
                outOfStockLocations.addAll(selectedItem.getOutOfStockLocations());
                listPrice = selectedItem.getListPrice();
                // branchId changes only when an order store exists; otherwise the previous value
                // (initially null) is used for the price lookup.
                if (AppCache.getInstance().getOrderStore() != null)
                    branchId = AppCache.getInstance().getOrderStore().getId();
                holder.bind(isFiltering ?
                                this.filteredFavorites.get(position) :
                                this.favorites.get(position),
                        outOfStockLocations,
                        listPrice, selectedItem.getPrice(branchId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listPrice = 0;
            view.showError(AppCache.getInstance().translate("item_no_longer_available"));
        }
    }

    @Override
    public void loadItemImage(Favorite favorite, ImageView itemImage) {
        // Shows the loading dialog, then converts the favorite to a MenuItem and requests that
        // item from the current menu.
        this.itemImage = itemImage;

        view.showLoadingDialog();
        MenuItem menuItem = ModifierValidator.toMenuItem(favorite);

        HashMap selectedModifierItems = new HashMap<>();
        // Modifier items and ingredients are keyed by id, so a later duplicate id replaces an
        // earlier one.
        for (ModifierItem modifierItem : menuItem.getModifierItems()) {
            selectedModifierItems.put(modifierItem.getId(), modifierItem);
        }

        HashMap unwantedIngredients = new HashMap<>();
        for (Ingredient ingredient : menuItem.getIngredients()) {
            unwantedIngredients.put(ingredient.getId(), ingredient);
        }

        RequestManager requestManager = RequestManager.getInstance();
        String menuId = AppCache.getInstance().getMenuId();
        String menuItemId = String.valueOf(menuItem.getId());
        ItemDetailsCallback callback = new ItemDetailsCallback(this, unwantedIngredients, selectedModifierItems);
        // requestManager.service must be a MenuService, or the cast throws ClassCastException.
        requestManager.enqueue(
                ((MenuService) requestManager.service).getMenuItem(ApiConfig.INSTANCE.getToken(), menuId, menuItemId),
                callback
        );
    }

    /**
     * Looks up the item under the current application id and returns its category id, or "" when
     * no entity is stored.
     */
    public String getCategoryIdForItem(String itemId) {
        String applicationId = AppCache.getInstance().getApplication().getId();
        MenuItemEntity menuItemEntity = AppDatabase.getInstance().menuItemEntityDao().find(applicationId, itemId);
        if(menuItemEntity != null) {
            return menuItemEntity.getMenuCategoryId();
        }
        return "";
    }

    @Override
    public ArrayList<Favorite> getFavorites() {
        // Returns the field itself, not a copy.
        return favorites;
    }

    public void refreshCart() {
        // A non-empty pending transaction id is cleared before it is sent with a callback that
        // ignores the outcome. It is therefore sent at most once, even if the request fails.
        String transactionId = AppCache.getInstance().getMukafaaTransactionId();
        if (transactionId != null && !transactionId.isEmpty()) {
            AppCache.getInstance().clearMukafaaTransaction();
            ApiClient.getInstance().sendMukafaaTransaction(transactionId, new NoOpCallback());
        }
    }
}
