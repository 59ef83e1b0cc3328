/*
 * Runs the splash startup sequence and keeps its results in the AppCache and AuthState singletons.
 * start() either reuses cached translations, calling loadCustomer() and getApplication() at once,
 * or builds a chained translations-then-content subscription kept in disposables;
 * saveTranslations() stores translations and makes the same two calls. getApplication() retries
 * until the application loads, caches it with its concept and popup, may stop at a force-update
 * dialog, and otherwise calls fetchSlider(), whose SliderCallback invokes proceedToNextScreen().
 * That last step resets order state, loads the menu and navigates or contacts the customer API, so
 * it needs the application and concept already cached.
 */
package app.startup;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.SplashResultConsumer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.AndroidForceUpdate;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.ForceUpdate;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.splash.SplashActivity;

import app.json.BooleanOrIntDeserializer;
import api.ApiCallback;
import api.ApiConfig;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import config.AnalyticsManager;
import config.FetchConfig;
import config.InitTask;
import disposables.SubscriptionSet;
import handlers.SizeSelectionHandler;
import loaders.ContentLoader;
import loaders.TranslationsLoader;
import location.LocationSelector;
import api.ApiClient;
import api.ApiLocale;
import network.PaymentGateway;
import network.RequestManager;
import operators.ConsumerSingleObserver;
import operators.FollowUpObserver;
import operators.MappedSingle;
import operators.SingleCreate;
import payment.PaymentCallback;
import app.reactive.core.Single;
import request.ImageTransformFactory;
import service.ApiService;
import tasks.ResultUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashPresenter implements SplashView {

    /**
     * The screen this presenter drives; every use casts it to SplashActivity, so any other
     * SplashViewProvider implementation fails with ClassCastException.
     */
    public final SplashViewProvider view;
    /**
     * Set through setReady(); start() takes the cached-translations shortcut only when it is true.
     */
    public boolean viewReady;
    /**
     * Assigned in start(), where it and its remoteConfig are handed to InitTask and
     * ResultUtils.call.
     */
    public AnalyticsManager repository;

    public final List<Object> contentList = new ArrayList<>();

    public SubscriptionSet disposables = new SubscriptionSet(0);

    public SplashPresenter(SplashViewProvider splashView) {
        this.view = splashView;
        ((SplashActivity) view).presenter = this;
    }

    /**
     * Resets the cached order state, loads the menu and lets the splash screen move on.
     */
    public final void proceedToNextScreen() {
        // The key-value and settings tables are cleared on a new background thread, and this
        // method does not wait for it, so the clearing may still be running while the later steps
        // proceed.
        Executors.newSingleThreadExecutor().execute(new DatabaseClearTask());
        // Each order-related AppCache field is reset to null, an empty value or a NONE type. The
        // upsell and order-rating flags are set to true and the preselected-branch flag to false.
        AppCache.getInstance().setUpsell2(true);
        AppCache.getInstance().setOrderType(OrderType.NONE);
        AppCache.getInstance().setOrderStore(null);
        AppCache.getInstance().setElvetroCar(null);
        AppCache.getInstance().setOrderAddress(null);
        AppCache.getInstance().setOrderDeliveryAddress(null);
        AppCache.getInstance().setOrderDeliveryLatitude(null);
        AppCache.getInstance().setOrderDeliveryLongitude(null);
        AppCache.getInstance().setOrderDeliveryTelephone(null);
        AppCache.getInstance().setOrderDeliveryLabel(null);
        AppCache.getInstance().setOrderDeliveryInstructions(null);
        AppCache.getInstance().setOrderPayment(PaymentType.NONE);
        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);
        AppCache.getInstance().setCampaign(null);
        AppCache.getInstance().setDigitalCoupons("");
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);
        AppCache.getInstance().setOrderRatings(true);
        AppCache.getInstance().setPreselectedBranch(false);

        // loadMenu() and the lines below read getApplication() from AppCache, so the application
        // must already be cached; getApplication() stores it before the slider fetch that leads
        // here.
        loadMenu();

        // Any nonzero forceLocation counts as true: 1 or 2 gives true, 0 gives false.
        boolean loadBranch = AppCache.getInstance().getApplication().getAttributes().getForceLocation() != 0;

        String primaryLang = AppCache.getInstance().getConcept().getPrimaryLanguage();
        String secondaryLang = AppCache.getInstance().getConcept().getSecondaryLanguage();

        // A concept whose secondary language is null or empty is single-language, and its primary
        // language is applied here without asking.
        if (secondaryLang == null || secondaryLang.isEmpty()) {
            // Single-language concept: set language automatically
            boolean languageAlreadySet = AppCache.getInstance().isLanguageSet();
            // The language code is the text before the first hyphen, so "en-US" becomes "en",
            // while ApiLocale gets the full tag; a tag with no hyphen is used whole.
            LanguageManager.getInstance().setLanguage(primaryLang.split("-")[0]);
            ApiLocale.INSTANCE.setLocale(primaryLang);
            AppCache.getInstance().setLanguageSelected();

            // With a language already set, the flow navigates at once; otherwise it contacts the
            // customer API and passes this presenter to the callback.
            if (languageAlreadySet) {
                // Check the onboarding completion status and navigate to the appropriate screen
                boolean languageSet = AppCache.getInstance().isLanguageSet();
                boolean onboardingDone = AppCache.getInstance().isOnboardingDone();
                ((SplashActivity) view).navigateNext(languageSet, onboardingDone, loadBranch);
            } else {
                AppCache.getInstance().setLanguageSelected();
                // A non-empty token leads to fetchCustomer with SplashStatusCallback; failing
                // that, a non-empty auth key leads to device registration. With neither, this
                // branch sends no request and does not navigate.
                if (!AuthState.INSTANCE.getToken().isEmpty()) {
                    ApiClient.getInstance().fetchCustomer(
                            AuthState.INSTANCE.getToken(),
                            LanguageManager.getInstance().getLanguageCode(),
                            new SplashStatusCallback(this)
                    );
                } else if (!AuthState.INSTANCE.getAuthKey().isEmpty()) {
                    String deviceId = AuthState.INSTANCE.getDeviceId();
                    // The device id is generated once as a random UUID and saved in AuthState, so
                    // later registrations reuse the same id.
                    if (deviceId.isEmpty()) {
                        deviceId = UUID.randomUUID().toString();
                        AuthState.INSTANCE.setDeviceId(deviceId);
                    }

                    String mobile = null;
                    String customerId = null;
                    // Guests register with a null mobile and customer id; only a logged-in
                    // customer's id and mobile are sent.
                    if (AuthState.INSTANCE.isLoggedIn()) {
                        customerId = AuthState.INSTANCE.getCustomer().getId();
                        // For one concept key, a non-empty mobile has its first character replaced
                        // by the concept dialing code: mobile "0123" with dialing code "44"
                        // becomes "44123". Other concepts, or an empty mobile, send the mobile
                        // unchanged. The emptiness check keeps substring(1) from throwing on an
                        // empty string.
                        String prefix = AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0") && !AuthState.INSTANCE.getCustomer().getAttributes().getMobile().isEmpty()
                                ? AppCache.getInstance().getConcept().getDialingCode() + AuthState.INSTANCE.getCustomer().getAttributes().getMobile().substring(1)
                                : AuthState.INSTANCE.getCustomer().getAttributes().getMobile();
                        mobile = prefix;
                    }

                    // The registration result goes to ConfigCallback, which is given this
                    // presenter.
                    ApiClient.getInstance().registerCustomer(
                            AuthState.INSTANCE.getAuthKey(),
                            deviceId,
                            mobile,
                            customerId,
                            new ConfigCallback(this)
                    );
                }
            }
        } else {
            // Multi-language concept: navigate based on the stored state
            boolean languageSet = AppCache.getInstance().isLanguageSet();
            boolean onboardingDone = AppCache.getInstance().isOnboardingDone();
            ((SplashActivity) view).navigateNext(languageSet, onboardingDone, loadBranch);
        }
    }

    /**
     * Stores the translations JSON under "Translations", the key start() checks to skip fetching.
     * apply() updates the in-memory prefs at once and writes to disk in the background.
     */
    public final void saveTranslations(String translationsJson) {
        SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
        editor.putString("Translations", translationsJson);
        editor.apply();

        // Continues exactly as start() does when translations are already cached.
        loadCustomer();
        getApplication();
    }

    /**
     * Makes the same token / auth-key choice as proceedToNextScreen(), with three differences. The
     * fetch result only logs errors, the registration result goes to CustomerFetchCallback, and
     * the mobile is sent without the dialing-code rewrite.
     */
    public final void loadCustomer() {
        if (!AuthState.INSTANCE.getToken().isEmpty()) {
            ApiClient.getInstance().fetchCustomer(
                    AuthState.INSTANCE.getToken(),
                    LanguageManager.getInstance().getLanguageCode(),
                    new LoggingCallback()
            );
        } else if (!AuthState.INSTANCE.getAuthKey().isEmpty()) {
            // The device id is created lazily and persisted, as in proceedToNextScreen().
            String deviceId = AuthState.INSTANCE.getDeviceId();
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
                AuthState.INSTANCE.setDeviceId(deviceId);
            }

            String mobile = null;
            String customerId = null;
            if (AuthState.INSTANCE.isLoggedIn()) {
                customerId = AuthState.INSTANCE.getCustomer().getId();
                mobile = AuthState.INSTANCE.getCustomer().getAttributes().getMobile();
            }

            ApiClient.getInstance().registerCustomer(
                    AuthState.INSTANCE.getAuthKey(),
                    deviceId,
                    mobile,
                    customerId,
                    new CustomerFetchCallback()
            );
        }
    }

    /**
     * Sets up the views and the animation first, then prepares remote config, then loads either
     * from cached translations or from the network.
     */
    @Override
    public final void start() {
        ((SplashActivity) view).setupViews();
        ((SplashActivity) view).startWithAnimation(true, null);

        repository = AnalyticsManager.getInstance();

        // A FetchConfig with delay 0 is built and handed to InitTask with the analytics manager
        // and 0; that task is passed to ResultUtils.call together with manager.remoteConfig.
        FetchConfig.Builder builder = new FetchConfig.Builder();
        builder.setDelay(0L);
        FetchConfig config = new FetchConfig(builder);

        AnalyticsManager manager = repository;
        ResultUtils.call(
                manager.remoteConfig,
                new InitTask(manager, config, 0)
        );

        // The network fetch is skipped only when the view has reported ready and translations were
        // saved earlier; getString returns null when the key is absent.
        if (viewReady && AppCache.getInstance().prefs.getString("Translations", null) != null) {
            loadCustomer();
            getApplication();
        } else {
            String configApiEndpoint;
            // A cached application with a non-empty content URI supplies the content endpoint;
            // otherwise a CDN path is built from the environment and the application key.
            if (AppCache.getInstance().getApplication() != null) {
                configApiEndpoint = AppCache.getInstance().getApplication().getAttributes().getContentUri();
            } else {
                configApiEndpoint = "";
            }

            if (configApiEndpoint.isEmpty()) {
                String baseUrl = AppHelper.getBaseUrl();
                // The environment segment is "staging/" when the base URL contains "staging", and
                // "production/" for any other base URL.
                String prefix = baseUrl.contains("staging") ? "staging/" : "production/";
                configApiEndpoint = "https://cdn.storefront.example/content/" + prefix +
                        "app-" + AppHelper.getApplicationKey() + ".json";
            }

            String baseUrl2 = AppHelper.getBaseUrl();
            String prefix2 = baseUrl2.contains("staging") ? "staging/" : "production/";
            // The translations file uses the same environment segment but a fixed file name, so it
            // does not vary with the application key.
            String translationUrl = "https://cdn.storefront.example/content/" + prefix2 + "storefront-app2.json";

            // Fetch the translations and the content, keeping the subscription for later disposal
            SubscriptionSet disposable = disposables;
            // The translations source is subscribed with a MappingObserver holding
            // LocationSelector. That observer wraps a FollowUpObserver holding ContentLoader,
            // which in turn wraps the final subscriber. SplashResultConsumer handles success and
            // SizeSelectionHandler handles errors.
            Single<Object> translationsSource = new SingleCreate<>(new TranslationsLoader(this, translationUrl, 5));
            LocationSelector selector = LocationSelector.INSTANCE;
            ContentLoader contentLoader = new ContentLoader(this, configApiEndpoint, 5);
            SplashResultConsumer onSuccess = new SplashResultConsumer(this, 25);
            SizeSelectionHandler onError = new SizeSelectionHandler(this, 26);
            ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(onSuccess, onError);
            // Unexpected subscription failures are wrapped in a NullPointerException
            try {
                FollowUpObserver followUp = new FollowUpObserver<>(subscriber, contentLoader);
                try {
                    translationsSource.subscribe(new MappedSingle.MappingObserver<>(followUp, selector));
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable t) {
                    AppHelper.rethrowFatal(t);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(t);
                    throw npe;
                }
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable t) {
                AppHelper.rethrowFatal(t);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(t);
                throw npe;
            }

            // The subscriber is added only after subscribe() returns, so a subscription that
            // throws above leaves disposables unchanged.
            disposable.add(subscriber);
        }
    }

    /**
     * Builds a translations source for the given URL with the same loader arguments as start(); it
     * is not subscribed or added to disposables here.
     */
    public final Single<Object> fetchTranslations(String url) {
        return new SingleCreate<>(new TranslationsLoader(this, url, 5));
    }

    /**
     * appId is read on the calling thread before the background work starts, so it needs a cached
     * application and fixes the id for the whole sync.
     */
    public final void loadMenu() {
        final AppDatabase db = AppDatabase.getInstance();
        final String appId = AppCache.getInstance().getApplication().getId();

        // Each call runs on its own new single-thread executor, including the repeat call below.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                // A cached menu for this application is deleted from every menu-related table,
                // then loadMenu() runs again. The fetch branch is therefore reached only once
                // isCached reports false.
                if (db.getMenuDao().isCached(appId)) {
                    // Clear existing data before syncing
                    db.getCategoryDao().deleteByAppId(appId);
                    db.getItemDao().deleteByAppId(appId);
                    db.getModifierDao().deleteByAppId(appId);
                    db.getSizeDao().deleteByAppId(appId);
                    db.getIngredientDao().deleteByAppId(appId);
                    db.getSliderDao().deleteByAppId(appId);
                    db.getMenuDao().deleteByAppId(appId);
                    db.getConceptDao().deleteByAppId(appId);

                    loadMenu();
                } else {
                    // Fetch menu from API
                    String menuRef = AppCache.getInstance().getApplication().getAttributes().getMenuRef();
                    // The menu reference comes from the cached application's attributes.
                    ApiClient.getInstance().fetchMenu(menuRef, new ApiCallback() {
                        @Override
                        public final void onError(Object error) {
                            // A failed fetch is logged and shown as a translated generic error
                            // alert; unlike getApplication(), nothing is retried here.
                            String errorMsg = error.toString();
                            AppHelper.logObject(errorMsg);
                            SplashViewProvider splashView = SplashPresenter.this.view;
                            ((SplashActivity) splashView).showAlertDialog(
                                    "",
                                    AppCache.getInstance().translate("an_error_occurred")
                            );
                        }

                        @Override
                        public final void onSuccess(Object response) {
                            try {
                                String jsonStr = response.toString();
                                JSONObject jsonObj = new JSONObject(jsonStr);

                                // Sync menu to database on background thread
                                Executor executor = Executors.newSingleThreadExecutor();
                                // MenuSyncTask receives this presenter, the parsed response and
                                // the database instance.
                                AppDatabase databaseInst = AppDatabase.getInstance();
                                executor.execute(new MenuSyncTask(SplashPresenter.this, jsonObj, databaseInst));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // this.onError is the callback's own method, so malformed JSON
                                // logs an empty message and shows the same error alert.
                                this.onError("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the application through RequestManager. The callback parses it and fills AppCache,
     * then ends by calling fetchSlider() unless a force update stops it.
     */
    public final void getApplication() {

        AppCache.getInstance().getColorMain();

        // On error it asks again after a pause, with no limit, until the application comes.
        RequestManager.getInstance().fetchApplication(new ApiCallback() {
            @Override
            public final void onError(Object error) {
                String errorMsg = error.toString();
                AppHelper.logObject(errorMsg);
                Objects.requireNonNull(SplashPresenter.this);
                // The retry is posted to the main looper, so getApplication() runs again on the
                // main thread after 3000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(SplashPresenter.this::getApplication, 3000L);
            }

            @Override
            public final void onSuccess(Object response) {
                Application app;
                try {
                    String responseStr = response.toString();
                    JSONObject jsonObj = new JSONObject(responseStr);

                    Objects.requireNonNull(SplashPresenter.this);
                    // A response without a "data" object throws JSONException and is retried like
                    // a request error.
                    JSONObject dataObj = jsonObj.getJSONObject("data");

                    Gson db_GSON = AppHelper.createGson();
                    // Deserialize the Application object from "data" JSON
                    app = db_GSON.fromJson(dataObj.toString(), new ApplicationTypeToken().getType());

                    // The application is cached before "included" is checked, so a response later
                    // rejected for missing included items still replaces the cached application
                    // while the retry runs.
                    AppCache.getInstance().setApplication(app);
                    // Payment gateway setup
                    String paymentGateway = AppCache.getInstance().getApplication().getAttributes().getPaymentGateway();
                    // The payment gateway is initialised only for two gateway names, compared
                    // case-insensitively; any other name leaves it uninitialised here.
                    if (paymentGateway.equalsIgnoreCase("checkout") || paymentGateway.equalsIgnoreCase("foodics-online")) {
                        PaymentGateway.getInstance().initialize(paymentGateway, new PaymentCallback());
                    }

                    // Fetch customer settings if logged in
                    if (AuthState.INSTANCE.isLoggedIn()) {
                        Objects.requireNonNull(SplashPresenter.this);
                        String customerId = AuthState.INSTANCE.getCustomer().getId();
                        ApiClient.getCustomerApi().fetchCustomerSettings(customerId, new LoyaltyCallback(SplashPresenter.this));
                    }

                    String primaryColor = app.getAttributes().getTheme().getPrimaryColor();
                    AppCache.getInstance().setColorMain(primaryColor);
                    // The slider and menu ids are stored via String.valueOf, so an id of 12 is
                    // stored as "12".
                    AppCache.getInstance().setSliderId(String.valueOf(app.getAttributes().getSliderId()));
                    AppCache.getInstance().setMenuId(String.valueOf(app.getAttributes().getDefaultMenuId()));

                    // A missing, null or empty "included" array counts as an error and triggers
                    // the delayed retry via onError(""), since no concept would be cached.
                    if (jsonObj.has("included") && !jsonObj.isNull("included")) {
                        JSONArray includedArray = jsonObj.getJSONArray("included");
                        if (includedArray.length() > 0) {

                            // Concepts are parsed with a separate Gson that registers
                            // BooleanOrIntDeserializer for primitive boolean fields; pretty
                            // printing affects only output, not parsing.
                            Gson extendedGson = new GsonBuilder()
                                    .setPrettyPrinting()
                                    .registerTypeAdapter(
                                            Boolean.TYPE,
                                            new BooleanOrIntDeserializer(0)
                                    )
                                    .create();

                            for (int i = 0; i < includedArray.length(); i++) {
                                JSONObject includedItem = includedArray.getJSONObject(i);
                                // optString gives "" when "type" is absent, so untyped items match
                                // neither branch and are skipped, as are items of any other type.
                                String type = includedItem.optString("type");

                                if (type.equalsIgnoreCase("concept")) {
                                    Concept concept = extendedGson.fromJson(
                                            includedItem.getJSONObject("attributes").toString(),
                                            Concept.class
                                    );
                                    // The id sits on the included item, not in its attributes, so
                                    // it is set on the Concept after parsing. With several concept
                                    // items, the last one stays cached.
                                    String conceptId = includedArray.getJSONObject(i).getString("id");
                                    concept.setId(conceptId);
                                    AppCache.getInstance().setConcept(concept);

                                    // Preload concept logo
                                    String logoUrl = concept.getLogo();
                                    // The logo is preloaded only when its URL is non-null and
                                    // non-empty.
                                    if (logoUrl != null && !logoUrl.isEmpty()) {
                                        SplashViewProvider splashView = SplashPresenter.this.view;
                                        ImageTransformFactory glideOptions = ImageTransformFactory.create();
                                        ((SplashActivity) splashView).preloadImage(logoUrl, glideOptions);
                                    }

                                } else if (type.equalsIgnoreCase("popup")) {
                                    // Store popup data
                                    AppCache.getInstance().setPopup(includedArray.getJSONObject(i));
                                }
                            }
                        } else {
                            onError("");
                            return;
                        }
                    } else {
                        onError("");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse error, including a missing "id" or "attributes", goes to onError
                    // and so to the delayed retry.
                    this.onError(e);
                    return;
                }

                // Force update check
                try {
                    // Exceptions anywhere in the force-update check are printed and ignored, so
                    // the flow still reaches fetchSlider().
                    ForceUpdate forceUpdate = app.getAttributes().getForceUpdate();
                    if (forceUpdate != null && forceUpdate.getAndroid() != null) {
                        AndroidForceUpdate android = forceUpdate.getAndroid();
                        String version = android.getVersion();
                        boolean needUpdate = android.getNeedUpdate();

                        // Compare versions numerically
                        String versionStr = "6.0.6";
                        // The check applies only when needUpdate is true and the version is
                        // neither empty nor the text "null". Both versions lose their dots and are
                        // compared as integers: a server version "6.1.0" gives 610, above 606, and
                        // shows the dialog, while "6.0.6" gives 606 and does not. A non-numeric
                        // version throws NumberFormatException, caught below.
                        if (needUpdate && !version.isEmpty() && !version.equalsIgnoreCase("null")) {
                            if (Integer.parseInt(version.replace(".", "")) > Integer.parseInt(versionStr.replace(".", ""))) {
                                // Show dialog depending on language
                                if (LanguageManager.getInstance().isEnglish()) {
                                    SplashViewProvider view = SplashPresenter.this.view;
                                    ((SplashActivity) view).showForceUpdateDialog2(android.getMessageEnglish(), android.getUrl());
                                } else {
                                    SplashViewProvider view = SplashPresenter.this.view;
                                    ((SplashActivity) view).showForceUpdateDialog2(android.getMessageArabic(), android.getUrl());
                                }
                                // Returning here skips fetchSlider(), so proceedToNextScreen() is
                                // not reached while the update dialog is shown.
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fetch slider and continue
                SplashPresenter.this.fetchSlider();
            }
        });
    }

    /**
     * Builds the default request through the default client's ApiService; SliderCallback calls
     * proceedToNextScreen() on both success and error.
     */
    private void fetchSlider() {
        ApiClient client = ApiClient.getDefaultInstance();
        SliderCallback callback = new SliderCallback(this);
        client.execute(((ApiService) client.apiService).createRequest(ApiConfig.INSTANCE.getDefault()), callback);
    }

    /**
     * Only records the flag, which matters for the next start() call.
     */
    @Override
    public final void setReady(boolean ready) {
        this.viewReady = ready;
    }
}
