package com.ixravel.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.LanguageManager;

import java.util.Locale;

/**
 * The app's activities: each shows in the chosen language, laid out in its direction.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        if (LanguageManager.getInstance() != null) {
            Locale locale = LanguageManager.getLocale();
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }
}
