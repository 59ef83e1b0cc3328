/*
 * Runs the full-screen dialog in which the user picks a country, then switches the app's active
 * country and reports the choice to the caller. On creation it binds views, starts a
 * CountriesPresenter and fills an adapter from the supported countries, with the cached country
 * preselected. Confirm compares the selection with the cached country. An unchanged choice just
 * reports back. A change either asks for confirmation when the cart holds items or goes straight
 * to onYes. onYes rewrites the cached country, application key and concept key, re-initialises the
 * API client and asks the presenter for the application. The choice reaches the caller through
 * OnAction.onConfirm, called from onDismiss together with the onRestart flag.
 */
package com.ixravel.country;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.p;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;

import base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import api.ApiClient;
import api.ApiLocale;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;

public class CountriesDialogFragment extends BaseDialogFragment implements CountriesContract.View, ConfirmConceptSelectionDialog.OnDialogAction {

    @BindView(R.id.card)
    public ConstraintLayout card;
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.countries)
    public RecyclerView countries;
    @BindView(R.id.left_label)
    public TextView leftLabel;
    @BindView(R.id.left_layout)
    public LinearLayout leftLayout;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    /**
     * Kept so that a second confirm tap and onBack can dismiss the prompt already shown.
     */
    private ConfirmConceptSelectionDialog confirmConceptSelectionDialog;
    private CountriesAdapterNew countriesAdapter;
    /**
     * Holds the cached country after setupViews and the adapter's selection after confirm; onYes
     * stores it as the new active country.
     */
    private SupportedCountry country;
    /**
     * Set only through newInstance; when true, the close control is hidden and loses its click
     * listener.
     */
    private boolean hideClose;
    /**
     * Created in onCreateView, before setupViews wires the confirm button that leads to onYes.
     */
    private CountriesContract.Presenter mainPresenter;
    private OnAction onAction;
    /**
     * Passed to onConfirm: false when the selection was unchanged, true once proceedRestart has
     * run.
     */
    private boolean onRestart;
    /**
     * Tile side length handed to the adapter.
     */
    private int size;

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String metricName, double metricValue) {

    }

    /**
     * Only the confirmation prompt is dismissed here; the country dialog itself stays open.
     */
    @Override
    public void onBack() {
        if (confirmConceptSelectionDialog != null)
            confirmConceptSelectionDialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_country_selector, container, false);
        ButterKnife.bind(this, view);
        // Binding runs first so that setupViews and setupTranslations find non-null views; the
        // presenter is created with this view and started before they run.
        mainPresenter = new CountriesPresenter(this);
        mainPresenter.start();
        setupViews();
        setupTranslations();
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the adapter's current selection and the restart flag. An unchanged confirm and
        // proceedRestart also reach the caller this way, by calling this method directly.
        onAction.onConfirm(countriesAdapter.getSelectedCountry(), onRestart);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Matching the parent both ways makes the window cover the screen; the transparent
            // background leaves all drawing to the layout itself.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue value = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    .setStatusBarColor(value.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onYes() {
        // set previous country
        onAction.showLoading();
        // The previous country goes to the presenter before the cache is overwritten; swapping
        // these two calls would pass the new country as the old one.
        mainPresenter.setOldCountry(AppCache.getInstance().getCountry());
        AppCache.getInstance().setCountry(country);
        // The key is written first because ApiClient.init reads it back from the same preferences
        // two lines below, and apply updates the in-memory values at once.
        SharedPreferences.Editor editor = AppCache.getInstance().preferences.edit();
        editor.putString("Application_Key", country.applicationKey);
        editor.apply();
        AppCache.getInstance().setConceptKey(country.applicationConcept);
        ApiClient.init(requireActivity(), AppHelper.getBaseUrl(), AppCache.getInstance().preferences.getString("Application_Key", "YOUR_APPLICATION_KEY"), AppCache.getInstance().getConceptKey());
        // Any language other than English maps to the Arabic locale.
        ApiLocale.INSTANCE.setLocale(LanguageManager.getInstance().isEnglish() ? "en-us" : "ar-sa");
        // Throws NullPointerException if init left the client unset, before the presenter issues
        // its request.
        Objects.requireNonNull(ApiClient.client);
        mainPresenter.getApplication();
    }

    @Override
    public void preloadImage(String path, RequestOptions size) {

    }

    @Override
    public void proceedRestart() {
        // The flag must be set before onDismiss, which reads it when reporting to onAction.
        onRestart = true;
        onDismiss(requireDialog());
    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void setPresenter(CountriesContract.Presenter presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        title.setText(AppCache.getInstance().translate("restaurant_caps", "RESTAURANT").toUpperCase());
        leftLabel.setText(AppCache.getInstance().translate("close", "Close"));
        confirm.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setupViews() {
        // Stays empty when the fragment is not attached to an activity.
        List<SupportedCountry> countryList = new ArrayList<>();
        if (getActivity() != null)
            countryList = AppCache.loadSupportedCountries(getActivity());

        country = AppCache.getInstance().getCountry();

        // Without a cached country, the entry whose applicationKey matches the loaded
        // application's key, ignoring case, becomes both the selection and the cached country. The
        // loop does not stop early, so the last match wins.
        if (country == null) {
            for (int i = 0; i < countryList.size(); i++) {
                if (AppCache.getInstance().getApplication().getAttributes().getKey().equalsIgnoreCase(countryList.get(i).applicationKey)) {
                    country = countryList.get(i);
                    AppCache.getInstance().setCountry(country);
                }
            }
        }

        // The adapter is built once and reused if setupViews runs again, which keeps the user's
        // selection.
        if (countriesAdapter == null) {
            countriesAdapter = new CountriesAdapterNew(this.size, countryList, country);
        }
        countries.setAdapter(countriesAdapter);

        confirm.setOnClickListener(view -> {
            country = countriesAdapter.getSelectedCountry();

            boolean changed;
            // Check the selected country if not equal to previous country change
            if (AppCache.getInstance().getCountry() != null) {
                changed = !country.applicationId.equalsIgnoreCase(AppCache.getInstance().getCountry().applicationId);
            } else {
                changed = !country.applicationId.equalsIgnoreCase("com.foodbasics.hamburgini");
            }

            if (changed) {
                // A non-empty cart needs confirmation through ConfirmConceptSelectionDialog, whose
                // yes action reaches onYes through OnDialogAction. An empty cart switches at once.
                if (AppCache.getInstance().getCartItemCount() != 0) {
                    // Dismissing the earlier prompt first keeps only one prompt on screen when
                    // confirm is tapped again.
                    if (confirmConceptSelectionDialog != null)
                        confirmConceptSelectionDialog.dismiss();

                    confirmConceptSelectionDialog = ConfirmConceptSelectionDialog.Companion.newInstance();
                    confirmConceptSelectionDialog.show(getChildFragmentManager(), "ConfirmConceptSelectionDialog");
                } else {
                    onYes();
                }
            } else {
                // Same country as before: report back without a restart.
                onRestart = false;
                onDismiss(requireDialog());
            }
        });

        // INVISIBLE rather than GONE keeps the control's space, so the header layout does not
        // shift.
        if (hideClose) {
            leftLayout.setVisibility(View.INVISIBLE);
            leftLayout.setOnClickListener(null);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            leftLayout.setOnClickListener(view -> onAction.onClose());
        }
    }

    /**
     * Shorthand that leaves the close control visible.
     */
    public static CountriesDialogFragment newInstance(OnAction onAction, int size) {
        return newInstance(onAction, size, false);
    }

    /**
     * The arguments go into fields rather than a Bundle, so they live only on this instance.
     */
    public static CountriesDialogFragment newInstance(OnAction onAction, int size, boolean hideClose) {
        CountriesDialogFragment countriesDialogFragment = new CountriesDialogFragment();
        countriesDialogFragment.onAction = onAction;
        countriesDialogFragment.size = size;
        countriesDialogFragment.hideClose = hideClose;
        return countriesDialogFragment;
    }

    /**
     * Host callbacks: onConfirm with the chosen country and restart flag, showLoading when a
     * switch begins, and onClose from the close control.
     */
    public interface OnAction {
        void onConfirm(SupportedCountry country, boolean onRestart);

        void showLoading();

        void onClose();
    }
}
