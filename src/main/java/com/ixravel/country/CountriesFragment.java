/*
 * Shows the supported countries in a list with a confirm button and switches the app to the chosen
 * one. On confirm, confirmSelection compares the adapter's selection with the cached country and
 * the presenter's cache expiry. Depending on that and the cart, it closes the screen, calls onYes
 * directly, or first asks through ConfirmConceptSelectionDialog. onYes clears the cart, stores the
 * new country and keys, re-initialises ApiClient and the locale, and asks the presenter for the
 * application. Leaving goes through close or saveCountry: from CountriesActivity they launch
 * MainActivity, and from MainActivity they pop the back stack with a reload flag. onCreate must
 * create the presenter before onViewCreated starts it, and onCreateView must set binding before
 * setupViews and setupTranslations use it.
 */
package com.ixravel.country;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResults;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.fragment.NavHostFragment;

import app.AppHelper;

import com.bumptech.glide.request.RequestOptions;

import app.bindings.ButtonListBinding;

import app.cache.AppCache;
import app.cache.LanguageManager;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiClient;
import api.ApiLocale;

import util.NoArgDefault;

import utils.ActivityUtils;

public final class CountriesFragment extends BaseFragment implements CountriesContract.View,
        ConfirmConceptSelectionDialog.OnDialogAction {
    @NotNull
    public static final Companion Companion = new Companion();

    /** Fragment result key arguments **/
    @NotNull
    public static final String ARGS_KEY_FRAGMENT_RESULT = "fragmentResult";
    @NotNull
    public static final String ARGS_KEY_FRAGMENT_RELOAD = "reload";

    /**
     * Created in onCreate, so it already exists when onViewCreated, onYes and confirmSelection
     * call into it.
     */
    private CountriesContract.Presenter countriesPresenter;

    /**
     * Assigned only in onCreateView; setupViews and setupTranslations dereference it, so they must
     * run after the view is inflated.
     */
    private ButtonListBinding binding;

    /**
     * Kept so that confirmSelection can dismiss an earlier dialog before showing a new one, and so
     * that onBack can dismiss it.
     */
    private @Nullable ConfirmConceptSelectionDialog confirmConceptSelectionDialog;
    /**
     * Built only once in setupViews and reused when the view is recreated, so the selection it
     * holds lives as long as the fragment does.
     */
    private @Nullable CountriesAdapterNew countriesAdapter;
    /**
     * First the cached country, or the one matched by application key. confirmSelection overwrites
     * it with the adapter's selection, and onYes commits it.
     */
    private @Nullable SupportedCountry country;

    @Override
    public void setupFonts() {

    }

    /**
     * Leaves the screen through saveCountry, which posts the exit to the UI thread and, from
     * MainActivity, pops with reload set to true.
     */
    @Override
    public void proceedRestart() {
        // Save country selection and exit the screen
        saveCountry();
    }

    @Override
    public void setupTranslations() {
        // Uses the cached translation, with the English text as the fallback.
        binding.button.setText(AppCache.getInstance().translate("confirm_caps",
                "CONFIRM"));
    }

    @Override
    public void setPresenter(@NotNull CountriesContract.Presenter presenter) {
    }

    @Override
    public void preloadImage(@NotNull String imageUrl,
                             @NotNull RequestOptions requestOptions) {
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void setupViews() {
        // Set the back button action
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast yields null when the host is not MainActivity, for example when the screen
            // runs inside CountriesActivity.
            MainActivity providedActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            ActivityUtils.runIfInstance(providedActivity, new Function1<MainActivity, Unit>() {
                @Override
                public Unit invoke(MainActivity it) {
                    it.setBackButtonAction(new Runnable() {
                        @Override
                        public final void run() {
                            // The back button passes a bundle with reload false to
                            // FragmentResults.b before popping, unlike the confirm path in
                            // ReloadMainAction, which passes true.
                            FragmentResults.b(CountriesFragment.this,
                                    BundleKt.bundleOf(new Pair("reload", false)));
                            NavHostFragment.findNavController(CountriesFragment.this).popBackStack();
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }

        // Starts empty so that the lookup loop and the adapter still get a list when the fragment
        // is detached.
        List<SupportedCountry> supportedCountries = new ArrayList<>();
        if (getActivity() != null)
            supportedCountries = AppCache.getSupportedCountries(getActivity());

        country = AppCache.getInstance().getCountry();
        // With no cached country, the loop looks for the supported country whose applicationKey
        // equals the running application's key. It has no break, so if several match, the last one
        // wins, and each match is written to the cache.
        if (country == null) {
            for (int i = 0;i < supportedCountries.size();i++) {
                if (Objects.equals(AppCache.getInstance().getApplication().getAttributes().getKey(), supportedCountries.get(i).applicationKey)) {
                    country = supportedCountries.get(i);
                    AppCache.getInstance().setCountry(country);
                }

            }
        }

        if (countriesAdapter == null) {
            Activity activity2 = getActivity();
            // The metrics stay at zero if there is no activity or the lookup throws, so the
            // adapter then receives 0.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            if (activity2 != null) {
                try {
                    activity2.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Half the display width in pixels; on a 1080 px wide screen the adapter gets 540.
            int ss = displaymetrics.widthPixels / 2;
            countriesAdapter = new CountriesAdapterNew(ss, supportedCountries, country);
        }
        binding.list.setAdapter(countriesAdapter);
        binding.button.setOnClickListener(view -> onConfirmClicked(this, view));
    }

    /**
     * Leaves without switching country. From CountriesActivity it opens MainActivity; from
     * MainActivity it pops on the UI thread and passes reload false.
     */
    final void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CountriesActivity countriesActivity = activity instanceof CountriesActivity ? (CountriesActivity) activity : null;
            ActivityUtils.runIfInstance(countriesActivity, new ShowMainFromCountriesAction(this));
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            MainActivity mainActivity = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
            ActivityUtils.runIfInstance(mainActivity, new Function1<MainActivity, Unit>() {
                @Override
                public Unit invoke(MainActivity it) {
                    it.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            FragmentResults.b(CountriesFragment.this,
                                    BundleKt.bundleOf(new Pair("reload", false)));
                            NavHostFragment.findNavController(CountriesFragment.this).popBackStack();
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Finishing the current activity after the start means back does not return to the country
     * list. If the starting intent has no extras, forceLocation is put as a null Boolean.
     */
    final void showMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("home", true);
        Bundle extras = activity.getIntent().getExtras();
        intent.putExtra("forceLocation",
                extras != null ? extras.getBoolean("forceLocation", false) : null);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void logEvent(@NotNull String eventName, @NotNull HashMap<String, String> eventAttributes,
                         @Nullable String name, double value) {
    }

    /**
     * Dialog callback for declining: it only dismisses the dialog, and the current selection stays
     * pending.
     */
    @Override
    public void onBack() {
        if (confirmConceptSelectionDialog != null)
            confirmConceptSelectionDialog.dismiss();
    }

    /**
     * Commits the switch. The old country is read before setCountry replaces it, so the presenter
     * receives the previous value. The key is applied to preferences before ApiClient.init reads
     * it back, and getApplication runs last, once the client and locale are set.
     */
    @Override
    public void onYes() {
        if (country == null)
            return;
        Activity activity = getActivity();
        if (activity != null) {
            BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            ActivityUtils.runIfInstance(baseActivity, new ShowLoadingAction());
        }

        // Save the old country
        countriesPresenter.setOldCountry(AppCache.getInstance().getCountry());

        // Clear the cart
        AppCache.getInstance().clearCart();

        // Save the selected country
        AppCache.getInstance().setCountry(country);

        // Save the application keys
        SharedPreferences.Editor editor = AppCache.getInstance().preferences.edit();
        editor.putString("Application_Key", country.applicationKey);
        editor.apply();
        AppCache.getInstance().setConceptKey(country.applicationConcept);

        // apply updates the in-memory preferences at once, so this getString already sees the
        // applicationKey written just above.
        ApiClient.init(requireActivity(), AppHelper.getBaseUrl(), AppCache.getInstance().preferences.getString("Application_Key", "YOUR_APPLICATION_KEY"), AppCache.getInstance().getConceptKey());

        // Set the language
        ApiLocale.INSTANCE.setLocale(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa");

        // Throws a NullPointerException if init left no client, before the presenter issues a
        // request.
        Objects.requireNonNull(ApiClient.client);

        // Get the application
        countriesPresenter.getApplication();
    }

    /**
     * Static entry used from the Runnable posted by saveCountry.
     */
    public static void handleSaveCountry(CountriesFragment fragment) {
        saveCountryNow(fragment);
    }

    /**
     * Does nothing when the fragment is detached; otherwise it defers the exit to the UI thread.
     */
    private void saveCountry() {
        Activity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    CountriesFragment.handleSaveCountry(CountriesFragment.this);
                }
            });
    }

    /**
     * Same host dispatch as close, except that the MainActivity branch uses ReloadMainAction,
     * which passes reload true.
     */
    private static final void saveCountryNow(CountriesFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            CountriesActivity countriesActivity = activity instanceof CountriesActivity ? (CountriesActivity) activity : null;
            ActivityUtils.runIfInstance(countriesActivity, new ShowMainFromCountriesAction(fragment));
        }
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            MainActivity mainActivity = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
            ActivityUtils.runIfInstance(mainActivity, new ReloadMainAction(fragment));
        }
    }

    /**
     * The back callback is registered with the fragment as lifecycle owner, so it stops
     * intercepting back once the fragment is destroyed. A system back then exits through
     * saveCountry.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countriesPresenter = new CountriesPresenter(this);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveCountry();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(CountriesFragment.this, callback);
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The three views are looked up in turn, and id always holds the last one tried, so the
        // exception names exactly the view that is missing.
        View inflate = inflater.inflate(R.layout.fragment_countries, container, false);
        ConstraintLayout root = (ConstraintLayout)inflate;
        int id = R.id.confirm;
        MaterialButton btnConfirm = (MaterialButton) NoArgDefault.findChildViewById(inflate, id);
        if (btnConfirm != null) {
            id = R.id.confirm_container;
            RelativeLayout containerConfirm = (RelativeLayout)NoArgDefault.findChildViewById(inflate, id);
            if (containerConfirm != null) {
                id = R.id.countries;
                RecyclerView countriesList = (RecyclerView)NoArgDefault.findChildViewById(inflate, id);
                if (countriesList != null) {
                    binding = new ButtonListBinding((ConstraintLayout)inflate, btnConfirm, countriesList);
                    return root;
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts before setupViews builds the list and wires the button.
        countriesPresenter.start();
        setupViews();
        setupTranslations();
    }

    public static void onConfirmClicked(CountriesFragment fragment, View v) {
        confirmSelection(fragment, v);
    }

    /**
     * check is true when the selection's applicationId differs from the cached country's, or from
     * a fixed fallback when nothing is cached. For example, with A cached, picking B and two cart
     * items shows the dialog, while picking B with an empty cart calls onYes. Picking A with an
     * expired cache calls onYes, and picking A otherwise just closes.
     */
    private static final void confirmSelection(CountriesFragment fragment, View it) {
        fragment.country = fragment.countriesAdapter.getSelectedCountry();
        boolean check = !Objects.equals(fragment.country != null ? fragment.country.applicationId : null,
                (AppCache.getInstance().getCountry() != null ?
                        AppCache.getInstance().getCountry().applicationId : "com.foodbasics.hamburgini"));
        // With no selection the click does nothing.
        if (fragment.country == null)
            return;
        boolean cacheExpired = fragment.countriesPresenter.isCacheExpired(fragment.country);
        if (check || cacheExpired) {
            // Check if we need to clear the cart
            if (!check || AppCache.getInstance().getCartItemCount() == 0) {
                fragment.onYes(); // Same country with an expired cache, or an empty cart
            } else {
                if (fragment.confirmConceptSelectionDialog != null) {
                    fragment.confirmConceptSelectionDialog.dismiss(); // Dismiss any dialog already shown
                }
                // Builds a new dialog on each confirm instead of reusing the earlier one.
                fragment.confirmConceptSelectionDialog = ConfirmConceptSelectionDialog.Companion.newInstance();
                if (fragment.confirmConceptSelectionDialog != null) {
                    fragment.confirmConceptSelectionDialog.show(fragment.getChildFragmentManager(), "ConfirmConceptSelectionDialog");
                }
            }
        } else {
            fragment.close(); // no need to change on same country
        }
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }
    }
}
