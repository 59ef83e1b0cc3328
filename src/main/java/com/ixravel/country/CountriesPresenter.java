/*
 * Loads the selected country's application settings, payment integration, loyalty tier, sliders
 * and menu, then tells the view to restart through proceedRestart. Control runs from
 * getApplication to applicationFetch, getSliders, slidersFetch and proceed, and then along the
 * menu path of getMenuCdn, menuFetch and parseMenu, which writes the menu into the local database
 * on a background thread. Each network reply is saved in SharedPreferences under a key built from
 * the country's applicationId with dots turned into underscores, so a later run can replay it
 * without the network. The two time fields set in getApplication decide, for sliders and the
 * database menu, whether the cached copy is still inside the five-minute window, so getApplication
 * must run before getSliders and proceed for that check to use the stored cache time. Application
 * and menu errors end in proceedRestart, loyalty and integration failures are only logged, and
 * slider failures fall through to proceed.
 */
package com.ixravel.country;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.responses.MenuCategoryItemResponse;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.Slider;

import request.ImageTransformFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import api.ApiClient;
import network.RequestManager;
import app.cache.AuthState;

import api.ApiCallback;
import api.ApiConfig;

import service.SliderService;

import app.json.BooleanOrIntDeserializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppHelper;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

public class CountriesPresenter implements CountriesContract.Presenter {
    /**
     * Cache lifetime in milliseconds: 300000 / 60000 = 5 minutes. The age checks in this class
     * treat an age under this value as fresh, so an age of exactly 300000 counts as expired.
     */
    private int CACHED_MINUTES_FIVE = 300000;
    /**
     * Wall-clock time taken when getApplication last ran. Until then this field and
     * CURRENT_TIME_STORED are both 0, so their difference is 0, which is under the limit and makes
     * getSliders and proceed take the cached branch.
     */
    private long CURRENT_TIME_WHEN_FETCHED = 0;
    /**
     * Cache time for the current applicationId as read from AppCache in getApplication. The window
     * checks in getApplication, getSliders and proceed all use CURRENT_TIME_WHEN_FETCHED minus
     * this value.
     */
    private long CURRENT_TIME_STORED = 0;

    private CountriesContract.View countriesView;
    private SupportedCountry oldCountry;

    /**
     * Registers this presenter with the view at once through setPresenter. The same view receives
     * every later callback, including the ones made from the background thread in parseMenu.
     */
    public CountriesPresenter(CountriesContract.View countriesView) {
        this.countriesView = countriesView;
        this.countriesView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Compares the current time against the time AppCache holds for this country's applicationId.
     * Example: stored 1,000,000 and now 1,300,000 give 300000, which meets the limit and returns
     * true, while now 1,299,999 returns false. Unlike the other checks, this one reads the clock
     * itself and leaves the two time fields untouched.
     */
    @Override
    public boolean isCacheExpired(SupportedCountry supportedCountry) {
        long currentTime = System.currentTimeMillis();

        long timeToCompare = AppCache.getInstance().getCachedTime(supportedCountry.applicationId);
        if ((currentTime - timeToCompare) >= CACHED_MINUTES_FIVE) {
            return true;
        }

        return false;
    }


    /**
     * Final step after sliders: it empties the cart and the stored transaction in AppCache, then
     * either restarts at once or loads the menu. The shortcut needs both a menu already in the
     * database for the current application id and a cache age under five minutes as measured in
     * getApplication; if either is missing, getMenuCdn runs. It reads AppCache.getApplication(),
     * so applicationFetch must have stored an application first.
     */
    public void proceed() {

        AppCache.getInstance().clearCart();
        AppCache.getInstance().clearMukafaaTransaction();

        AppDatabase appDatabase = AppDatabase.getInstance();
        String id = AppCache.getInstance().getApplication().getId();
        boolean menuCached = appDatabase.menuCategoryDao().hasMenu(id);


        if (menuCached && (CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED) < CACHED_MINUTES_FIVE) {
            countriesView.proceedRestart();
        } else {
            getMenuCdn();
        }
    }

    /*
     * Make an Api call if cache is expired for this
     * */
    @Override
    public void getApplication() {
        // Captures the clock and the stored cache time into the fields, so the later slider and
        // menu steps judge freshness against the same moment. Example: stored 1,000,000 and
        // fetched 1,120,000 give 120000, which is under 300000, so the saved application JSON is
        // tried; a fetch at 1,400,000 would give 400000 and force callApplication.
        SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
        CURRENT_TIME_WHEN_FETCHED = System.currentTimeMillis();
        CURRENT_TIME_STORED = AppCache.getInstance().getCachedTime(supportedCountry.applicationId);

        if ((CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED) < CACHED_MINUTES_FIVE) {
            // The key is the applicationId with dots turned into underscores plus _application, so
            // a.b becomes a_b_application. The empty default sends a country with nothing saved to
            // the network.
            cachedApplicationChecker(AppCache.getInstance().prefs.getString(supportedCountry.applicationId.replace(".", "_") + "_application", ""));
        } else {
            callApplication();
        }
    }


    /**
     * An empty string means nothing was saved for this key, so the network is used. Any other
     * string goes to applicationFetch as it is, and a malformed one ends in that method's
     * JSONException branch.
     */
    public void cachedApplicationChecker(String applicationJson) {
        if (applicationJson.isEmpty()) {
            callApplication();
        } else {
            applicationFetch(applicationJson);
        }
    }

    /**
     * Makes the same empty-or-parse choice for the saved menu JSON. A non-empty string is parsed
     * even if it is old, since freshness is not checked here.
     */
    public void cachedMenuChecker(String menuJson) {
        if (menuJson.isEmpty()) {
            callMenu();
        } else {
            menuFetch(menuJson);
        }
    }

    /**
     * Makes the same choice for sliders. The network path ends in proceed whether the request
     * succeeds or fails.
     */
    public void cachedSlidersChecker(String sliders) {
        if (sliders.isEmpty()) {
            callSliders();
        } else {
            slidersFetch(sliders);
        }
    }


    public void callApplication() {


        // The raw reply is saved before it is parsed, so a reply that later fails to parse is
        // still stored and can be replayed from SharedPreferences on a later run inside the
        // window.
        RequestManager.getInstance().fetchApplication(new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
                SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
                editor.putString(supportedCountry.applicationId.replace(".", "_") + "_application", object.toString());
                editor.apply();
                applicationFetch(object.toString());
            }

            @Override
            public void onError(Object object) {
                // On failure nothing is saved, and the view restarts with no further loading in
                // this run.
                AppHelper.logObject(object.toString());
                countriesView.proceedRestart();
            }
        });
    }

    /**
     * Only the outer JSON parse is guarded here. parseMenu then works on its own thread and
     * handles its own errors, so this method returns before the database is written.
     */
    private void menuFetch(String responseBody) {
        try {

            JSONObject res = new JSONObject(responseBody);
            parseMenu(res);

        } catch (JSONException e) {
            e.printStackTrace();
            countriesView.proceedRestart();
        }
    }

    /**
     * Looks for the first slider whose label is Mid Banner, compared without case, stores its id
     * and stops the loop at that match. If no slider matches, midSliderId keeps whatever AppCache
     * held before, while a parse error sets it to the empty string. proceed runs in every case, so
     * a slider problem never blocks the menu.
     */
    private void slidersFetch(String responseBody) {
        try {

            JSONObject res = new JSONObject(responseBody);
            if (res.has("data") && !res.isNull("data")) {
                JSONArray jsonArray = res.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject sliderObject = jsonArray.getJSONObject(i);
                    Slider slider = Slider.parse(sliderObject);

                    if (slider.getLabel().equalsIgnoreCase("Mid Banner")) {
                        AppCache.getInstance().setMidSliderId(slider.getId());
                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppCache.getInstance().setMidSliderId("");
        }

        proceed();
    }


    /**
     * The menu address comes from the application's attributes, so applicationFetch must already
     * have stored an Application. A successful reply is saved under the _menu key and then parsed,
     * while an error restarts the view without touching the database.
     */
    public void callMenu() {
        String menuUrl = AppCache.getInstance().getApplication().getAttributes().getMenuRef();

        ApiClient.getMenuInstance().fetchMenu(menuUrl, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
                SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
                editor.putString(supportedCountry.applicationId.replace(".", "_") + "_menu", object.toString());
                editor.apply();

                menuFetch(object.toString());

            }

            @Override
            public void onError(Object object) {
                AppHelper.logObject(object.toString());
                countriesView.proceedRestart();
            }
        });
    }

    /**
     * Reached from proceed when the database shortcut does not apply. It reads the saved menu JSON
     * whatever its age, so the network is used only when nothing is saved under the _menu key.
     */
    public void getMenuCdn() {
        SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
        String menuJson = AppCache.getInstance().prefs.getString(supportedCountry.applicationId.replace(".", "_") +
                "_menu", "");
        cachedMenuChecker(menuJson);
    }


    public void callSliders() {
        ApiClient client = ApiClient.getInstance();
        // The slider id sent here comes from ApiConfig, not from the sliderId that
        // applicationFetch stored in AppCache.
        client.enqueue(client.create(SliderService.class).getSliders(ApiConfig.instance.getSliderId()), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
                SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
                editor.putString(supportedCountry.applicationId.replace(".", "_") + "_slider", object.toString());
                editor.apply();
                slidersFetch(object.toString());
            }

            @Override
            public void onError(Object object) {
                // A failed request clears midSliderId and still goes on to proceed, so the menu
                // loads without a mid banner id.
                AppHelper.logObject(object.toString());
                AppCache.getInstance().setMidSliderId("");
                proceed();
            }
        });
    }


    /**
     * Called from applicationFetch only when the user is logged in, since it needs the user id
     * from AuthState. Its only effect on the view is preloading the tier image, and a JSON error
     * is passed to onError, which only logs it.
     */
    public void getLoyalty() {

        ApiClient.getLoyaltyInstance().fetchLoyalty(AuthState.instance.getUser().getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {


                try {
                    JSONObject res = new JSONObject(object.toString());
                    JSONObject jsonObject = res.getJSONObject("data");
                    // A tier that is present but not a JSONObject takes this empty branch and is
                    // not parsed. A missing, null or object tier goes to the Gson parse below.
                    if (!jsonObject.getJSONObject("attributes").isNull("tier") &&
                            !(jsonObject.getJSONObject("attributes").get("tier") instanceof JSONObject)) {

                    } else {
                        // When Gson yields a Loyalty, the tier image is preloaded only if a tier
                        // exists and its image URL is neither null nor empty, since
                        // TextUtils.isEmpty checks both cases.
                        Loyalty loyalty = AppHelper.createGson().fromJson(jsonObject.toString(), Loyalty.class);
                        if (loyalty != null) {
                            if (loyalty.getAttributes().getLoyaltyTier() != null &&
                                    !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl()))
                                countriesView.preloadImage(loyalty.getAttributes().getLoyaltyTier().getImageUrl(), ImageTransformFactory.defaultTransform());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
            }
        });
    }


    /**
     * Parses the data object into an Application and stores it in AppCache before anything else,
     * because getIntegrations, getLoyalty, callMenu and proceed all read it from there. The theme
     * colour, slider id and default menu id are then copied into AppCache, the two ids as strings
     * through String.valueOf. The integration and loyalty requests are started but not awaited,
     * and the flow goes straight on to the included entries and then getSliders.
     */
    public void applicationFetch(String responseBody) {


        try {


            JSONObject res = new JSONObject(responseBody);
            JSONObject jsonObject = res.getJSONObject("data");

            Application application = AppHelper.createGson().fromJson(jsonObject.toString(), new TypeToken<Application>() {
            }.getType());

            AppCache.getInstance().setApplication(application);

            getIntegrations();


            if (AuthState.instance.isLoggedIn()) {
                getLoyalty();
            }

            AppCache.getInstance().setColorMain(application.getAttributes().getTheme().getPrimaryColor());
            AppCache.getInstance().setSliderId(String.valueOf(application.getAttributes().getSliderId()));
            AppCache.getInstance().setMenuId(String.valueOf(application.getAttributes().getDefaultMenuId()));


            // Each entry of included is handled by its type: concept entries become the Concept,
            // popup entries are stored as raw JSON, and other types are ignored. A missing, null
            // or empty array calls proceedRestart.
            if (res.has("included") && !res.isNull("included")) {

                JSONArray included = res.getJSONArray("included");

                if (included.length() > 0) {

                    // Concept attributes are read with their own Gson, which has
                    // BooleanOrIntDeserializer registered for primitive boolean, instead of
                    // AppHelper.createGson().
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .registerTypeAdapter(boolean.class, new BooleanOrIntDeserializer(0))
                            .create();

                    for (int i = 0; i < included.length(); i++) {

                        if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                            Concept concept = gson.fromJson(included.getJSONObject(i).getJSONObject("attributes").toString(), Concept.class);
                            // The id sits beside the attributes rather than inside them, so it is
                            // copied onto the Concept after parsing.
                            concept.setId(included.getJSONObject(i).getString("id"));

                            AppCache.getInstance().setConcept(concept);

                        } else if (included.getJSONObject(i).optString("type").equalsIgnoreCase("popup")) {

                            AppCache.getInstance().setPopup(included.getJSONObject(i));

                        }

                    }

                } else {
                    countriesView.proceedRestart();
                }
            } else {
                countriesView.proceedRestart();
            }

            /**
             * start fetching slider after populating all the data
             **/

            getSliders();

        } catch (JSONException e) {
            // A missing data object or a malformed body lands here and restarts the view without
            // reaching getSliders.
            e.printStackTrace();
            countriesView.proceedRestart();
        }


    }


    /**
     * Requests integration data only when the payment gateway key matches one of the two keys
     * below, compared without case; any other key does nothing. The reply's data object becomes an
     * Integration in AppCache, and parse or network errors are only logged, so the integration can
     * be absent while the flow goes on.
     */
    public void getIntegrations() {

        String integrationKey = AppCache.getInstance().getApplication().getAttributes().getPaymentGateway();
        if (integrationKey.equalsIgnoreCase("checkout") || integrationKey.equalsIgnoreCase("foodics-online")) {
            ApiClient.getInstance().fetchIntegration(integrationKey, new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject res = new JSONObject(object.toString());
                        if (res.has("data") && !res.isNull("data")) {
                            JSONObject data = res.getJSONObject("data");
                            Integration integration = AppHelper.createGson().fromJson(data.toString(), Integration.class);
                            AppCache.getInstance().setIntegration(integration);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object object) {
                    AppHelper.logObject(object.toString());
                }
            });
        }

    }

    @Override
    public void setOldCountry(SupportedCountry oldCountry) {
        this.oldCountry = oldCountry;
    }

    /**
     * Rebuilds the local menu for the current application id on a new single-thread executor, so
     * the caller returns before any database work. Every table is cleared first so that rows from
     * an older menu do not mix with the new ones. Allergens, ingredients, modifier groups and
     * modifiers from included are inserted next, then the raw item rows, then the category and
     * item entities. Only after all inserts are the cache time and the _cached_time preference
     * written and the view restarted, and these view callbacks run on the executor thread.
     */
    public void parseMenu(JSONObject responseBody) {
        Executor executor = Executors.newSingleThreadExecutor();
        AppDatabase appDatabase = AppDatabase.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String applicationId = AppCache.getInstance().getApplication().getId();

                    //clear api caching
                    appDatabase.menuCacheDao().clear(applicationId);
                    appDatabase.menuItemDbDao().clear(applicationId);
                    appDatabase.modifierGroupDao().clear(applicationId);
                    appDatabase.modifierItemDao().clear(applicationId);
                    appDatabase.ingredientDao().clear(applicationId);
                    appDatabase.allergenDao().clear(applicationId);
                    appDatabase.menuCategoryDao().clear(applicationId);
                    appDatabase.menuItemDao().clear(applicationId);


                    // The data array is required and is read twice: Gson maps it to category
                    // responses for the entity tables, and the later loop walks it again as JSON
                    // for the raw MenuItemDb rows.
                    JSONArray data = responseBody.getJSONArray("data");
                    Gson gson = AppHelper.createGson();

                    List<MenuCategoryItemResponse> menuCategoryItemResponses = gson.
                            fromJson(data.toString(), new TypeToken<ArrayList<MenuCategoryItemResponse>>() {
                            }.getType());


                    // The "included" object is required: if it is absent, getJSONObject throws,
                    // and the outer catch logs the error and calls proceedRestart.
                    JSONObject included = responseBody.getJSONObject("included");

                    // Each of the four included lists is optional: a missing or null key leaves an
                    // empty array, so its loop runs zero times.
                    JSONArray allergens = new JSONArray();
                    if (included.has("allergens") && !included.isNull("allergens")) {
                        allergens = included.getJSONArray("allergens");
                    }

                    for (int j = 0; j < allergens.length(); j++) {
                        JSONObject allergenJson = allergens.getJSONObject(j);

                        AllergenDb allergenDb = new AllergenDb();
                        allergenDb.applicationId = applicationId;
                        // Ids are read with getLong and turned back into strings, so 42 is stored
                        // as 42 in text form, and the same value fills both id fields. A missing
                        // or non-numeric id throws and aborts the whole parse.
                        allergenDb.itemAllergenId = String.valueOf(allergenJson.getLong("id"));
                        allergenDb.id = String.valueOf(allergenJson.getLong("id"));
                        allergenDb.data = allergenJson.toString();

                        appDatabase.allergenDao().insert(allergenDb);
                    }


                    JSONArray ingredients = new JSONArray();
                    if (included.has("ingredients") && !included.isNull("ingredients")) {
                        ingredients = included.getJSONArray("ingredients");
                    }

                    for (int j = 0; j < ingredients.length(); j++) {
                        JSONObject ingredientJson = ingredients.getJSONObject(j);

                        IngredientDb ingredientDb = new IngredientDb();
                        ingredientDb.applicationId = applicationId;
                        ingredientDb.itemIngredientId = String.valueOf(ingredientJson.getLong("id"));
                        ingredientDb.id = String.valueOf(ingredientJson.getLong("id"));
                        ingredientDb.data = ingredientJson.toString();

                        appDatabase.ingredientDao().insert(ingredientDb);
                    }


                    JSONArray maddifiersGroups = new JSONArray();
                    if (included.has("modifierGroups") && !included.isNull("modifierGroups")) {
                        maddifiersGroups = included.getJSONArray("modifierGroups");
                    }

                    for (int j = 0; j < maddifiersGroups.length(); j++) {
                        JSONObject modifierGroupJson = maddifiersGroups.getJSONObject(j);
                        JSONObject attributes = modifierGroupJson.getJSONObject("attributes");

                        ModifierGroupType modifierGroupType = ModifierGroupType.OPTIONS;

                        // A missing code, type or label key is read as the empty string, so the
                        // group keeps the OPTIONS default instead of ending the whole parse.
                        String code = attributes.optString("code", "").trim().toLowerCase();
                        String type = attributes.optString("type", "").trim().toLowerCase();
                        String label = attributes.optString("label", "").trim().toLowerCase();

                        // A group counts as sizes if its code, type or label equals sizes after
                        // trimming and lower-casing. For example, a label of " Sizes " becomes
                        // sizes and selects SIZES, while Size stays OPTIONS.
                        if (code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                            modifierGroupType = ModifierGroupType.SIZES;
                        }

                        ModifierGroupDb modifierGroupDb = new ModifierGroupDb();
                        // The chained assignment gives id and itemGroupId the same string. The
                        // stored type is the enum's getValue, and data keeps the full group JSON.
                        modifierGroupDb.id = modifierGroupDb.itemGroupId = String.valueOf(modifierGroupJson.getLong("id"));
                        modifierGroupDb.applicationId = applicationId;
                        modifierGroupDb.type = modifierGroupType.getValue();
                        modifierGroupDb.data = modifierGroupJson.toString();

                        appDatabase.modifierGroupDao().insert(modifierGroupDb);
                    }


                    JSONArray modifiers = new JSONArray();
                    if (included.has("modifiers") && !included.isNull("modifiers")) {
                        modifiers = included.getJSONArray("modifiers");
                    }

                    for (int j = 0; j < modifiers.length(); j++) {
                        JSONObject modifierJson = modifiers.getJSONObject(j);

                        ModifierItemDb modifierItemDb = new ModifierItemDb();
                        modifierItemDb.applicationId = applicationId;
                        modifierItemDb.itemGroupModifierId = String.valueOf(modifierJson.getLong("id"));
                        modifierItemDb.id = String.valueOf(modifierJson.getLong("id"));
                        modifierItemDb.data = modifierJson.toString();

                        appDatabase.modifierItemDao().insert(modifierItemDb);
                    }

                    // Every item of every category becomes one MenuItemDb tagged with its
                    // category's id, and all of them are written in one batch call instead of one
                    // insert per item.
                    ArrayList<MenuItemDb> menuItemDBs = new ArrayList<>();
                    for (int j = 0; j < data.length(); j++) {
                        JSONObject attributes = data.getJSONObject(j).getJSONObject("attributes");
                        JSONObject category = attributes.getJSONObject("category");
                        JSONArray items = attributes.getJSONArray("items");

                        for (int k = 0; k < items.length(); k++) {
                            JSONObject itemJson = items.getJSONObject(k);

                            MenuItemDb menuItemDb = new MenuItemDb();
                            menuItemDb.id = String.valueOf(itemJson.getLong("id"));
                            menuItemDb.applicationId = applicationId;
                            // The item name is read in the current app language. If the name
                            // object has no key for that language, the name is stored as an empty
                            // string.
                            menuItemDb.name = itemJson.getJSONObject("name").optString(LanguageManager.getInstance().getLanguage(), "");
                            menuItemDb.menuCategoryId = String.valueOf(category.getLong("id"));
                            menuItemDb.data = itemJson.toString();
                            menuItemDBs.add(menuItemDb);
                        }
                    }
                    try {
                        // toArray with a presized array copies the list into an array of exactly
                        // menuItemDBs.size() elements, and an empty list gives an empty array.
                        appDatabase.menuItemDbDao().insert(menuItemDBs.toArray(new MenuItemDb[menuItemDBs.size()]));
                    } catch (ArrayIndexOutOfBoundsException e) {

                    }


                    // Each category entity gets the current application id before insertion, the
                    // same id the clear calls at the start use.
                    for (MenuCategoryItemResponse menuCategoryItemResponse : menuCategoryItemResponses) {

                        MenuCategoryEntity menuCategory = menuCategoryItemResponse.getAttributes().getMenuCategory();
                        menuCategory.setApplicationId(applicationId);
                        appDatabase.menuCategoryDao().insert(menuCategory);

                        String categoryImage = menuCategoryItemResponse.getAttributes().getMenuCategory().getImage();
                        // Null, the literal text null, an empty string, or any path containing
                        // default-image.png, ignoring case, is replaced by the fixed default image
                        // URL. Anything else goes through PriceFormatter2.getImageUrl before
                        // preloading.
                        if (categoryImage == null || categoryImage.equalsIgnoreCase("null") || categoryImage.isEmpty() || categoryImage.toLowerCase().contains("default-image.png")) {
                            categoryImage = "https://cdn.example/system/default-image.png";
                        } else {
                            categoryImage = PriceFormatter2.getImageUrl(categoryImage);
                        }
                        countriesView.preloadImage(categoryImage, ImageTransformFactory.defaultTransform());


                        for (MenuItemEntity menuItemEntity : menuCategoryItemResponse.getAttributes().getMenuItems()) {
                            menuItemEntity.setApplicationId(applicationId);
                            // Items take their category id from the parent response, replacing
                            // whatever the item entity carried.
                            menuItemEntity.setMenuCategoryId(menuCategoryItemResponse.getAttributes().getMenuCategory().getId());

                            appDatabase.menuItemDao().insert(menuItemEntity);

                            String imageItemLink = menuItemEntity.getImage();
                            if (imageItemLink == null || imageItemLink.equalsIgnoreCase("null") || imageItemLink.isEmpty() || imageItemLink.toLowerCase().contains("default-image.png")) {
                                imageItemLink = "https://cdn.example/system/default-image.png";
                            } else {
                                imageItemLink = PriceFormatter2.getImageUrl(imageItemLink);
                            }
                            // Item images use itemTransform while category images use
                            // defaultTransform, and both follow the same default-image rule.
                            countriesView.preloadImage(imageItemLink, ImageTransformFactory.itemTransform());
                        }
                    }

                    //store the time the menu was cached
                    AppCache.getInstance().setMenuCached(new Date().getTime());
                    // The completion time is saved under the _cached_time key, built from the
                    // applicationId in the same way as the other keys.
                    SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
                    SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
                    editor.putLong(supportedCountry.applicationId.replace(".", "_") + "_cached_time", System.currentTimeMillis());
                    editor.apply();
                    countriesView.proceedRestart();
                } catch (
                        Exception e) {
                    // Any failure, JSON or database, lands here. Tables cleared at the top may be
                    // left partly filled, and the view is still restarted.
                    e.printStackTrace();
                    countriesView.proceedRestart();
                }

            }
        });
    }


    /**
     * Uses the window fields from getApplication rather than reading the clock again, so sliders
     * follow the same fresh-or-stale decision as the application. Inside the window the saved
     * _slider JSON is tried; otherwise the network is called.
     */
    public void getSliders() {
        SupportedCountry supportedCountry = AppCache.getInstance().getCountry();
        if ((CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED) < CACHED_MINUTES_FIVE) {
            cachedSlidersChecker(AppCache.getInstance().prefs.getString(supportedCountry.applicationId.replace(".", "_") + "_slider", ""));
        } else {
            callSliders();
        }

    }

}
