/*
 * Drives the language selection screen. start prepares the views and highlights Arabic or English
 * from the device default locale, and syncUserData records the choice and reports it to the
 * server. Syncing takes one of two paths: with a stored device id the language is updated
 * directly; otherwise a push token triggers device registration, whose callback then sends the
 * language. The view passed in must be a LanguageActivity, because it is cast and given this
 * presenter.
 */
package app.language;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;

import com.ixravel.language.LanguageActivity;

import java.util.Locale;
import java.util.UUID;

import api.ApiClient;

public final class LanguagePresenter implements LanguageView {
    public final LanguageContract view;

    public LanguagePresenter(LanguageContract view) {
        this.view = view;
        ((LanguageActivity) view).presenter = this;
    }

    @Override
    public void start() {
        ((LanguageActivity) view).setupViews();
        // Any default locale other than Arabic falls back to the English selection.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("ar")){
            ((LanguageActivity) view).showArabicSelection();
        }else{
            ((LanguageActivity) view).showEnglishSelection();
        }
    }

    @Override
    public void syncUserData() {
        AppCache.getInstance().setLanguageSelected();
        // A device id takes precedence over a push token; with neither, only the local selection
        // flag is saved.
        if(!AuthState.instance.getDeviceId().isEmpty()){
            ApiClient.getInstance().updateDeviceLanguage(AuthState.instance.getDeviceId(), LanguageManager.getInstance().getLanguage(), new CartSyncCallback());
        }
        else if(!AuthState.instance.getPushToken().isEmpty()){
            String deviceUuid = AuthState.instance.getDeviceUuid();
            // A missing UUID is generated once and persisted, so later registrations reuse it.
            if(deviceUuid.isEmpty()){
                deviceUuid = UUID.randomUUID().toString();
                AuthState.instance.setDeviceUuid(deviceUuid);
            }
            // Both values stay null for guests, so registration then sends no mobile number or
            // customer id.
            String token = null, guestId = null;
            if(AuthState.instance.isLoggedIn()){
                guestId = AuthState.instance.getCustomer().getId();
                // For this concept key with a non-empty mobile number, the first character of the
                // number is replaced by the concept's dialing code, so mobile 0555 with code +1
                // gives +1555.
                if(AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0") && !AuthState.instance.getCustomer().getAttributes().getMobile().isEmpty()){
                    token = AppCache.getInstance().getConcept().getDialingCode() + AuthState.instance.getCustomer().getAttributes().getMobile().substring(1);
                }else {
                    token = AuthState.instance.getCustomer().getAttributes().getMobile();
                }
            }

            ApiClient.getInstance().registerDevice(AuthState.instance.getPushToken(), deviceUuid, token, guestId, new UserDataCallback());
        }
    }
}
