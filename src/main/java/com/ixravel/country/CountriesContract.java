/*
 * Declares the contract between the country picker dialog and its presenter. View, implemented by
 * the dialog, adds an image preload hook and a restart callback to the base hooks. Presenter adds
 * a per-country cache-expiry check, storage of the previously active country and the application
 * request that the dialog triggers after a switch.
 */
package com.ixravel.country;

import base.BaseView;
import base.BasePresenterContract;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

public interface CountriesContract {

    interface View extends BasePresenterContract<Presenter> {

        @Override
        void setPresenter(Presenter presenter);

        @Override
        void setupViews();

        @Override
        void logEvent(String eventName, HashMap<String, String> params, String metricName, double metricValue);

        @Override
        void setupFonts();

        @Override
        void setupTranslations();

        @Override
        void setCartExpiry();

        void preloadImage(String path, RequestOptions size);

        void proceedRestart();
    }

    interface Presenter extends BaseView {

        @Override
        void start();

        boolean isCacheExpired(SupportedCountry country);

        void setOldCountry(SupportedCountry country);

        void getApplication();
    }
}
