/*
 * Boots process-wide services when the app process starts: Koin modules, the app initializer, the
 * Facebook SDK, the Room database, the cached singletons for auth state, app cache, language and
 * fonts, the API client, and the config manager. Each singleton is created only when its instance
 * field is still null. Order matters: the API locale is read from LanguageManager, so that manager
 * must exist before ApiClient is configured. attachBaseContext installs MultiDex before onCreate
 * runs.
 */
package com.ixravel.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.room.Room
import api.ApiClient
import api.ApiLocale
import app.AppHelper
import app.AppInitializer
import app.cache.AppCache
import app.cache.AuthState
import app.cache.LanguageManager
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.foodbasics.hamburgini.R
import com.ixravel.database.AppDatabase
import config.ConfigManager
import core.ConfigHandler
import di.appModule
import di.repositoryModule
import fonts.AppFonts
import logging.Logger
import app.database.migrations.FacilitiesMigration6To7
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.PickupDeliveryMigration7To8
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@BaseApplication)
            modules(listOf(appModule, repositoryModule))
        }

        AppInitializer.init(this)
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this, null)

        // The database name comes from the package name with dots turned into underscores, so
        // package "a.b.c" gives "a_b_c_db". The registered migrations chain versions 4→5→6→7→8.
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                this,
                AppDatabase::class.java, packageName.replace(".", "_") + "_db"
            )
                // allow queries on the main thread
                .allowMainThreadQueries()
                .addMigrations(Migration4To5.INSTANCE, Migration5To6.INSTANCE, FacilitiesMigration6To7.INSTANCE, PickupDeliveryMigration7To8.INSTANCE)
                .build()
        }

        if (AuthState.instance == null) {
            AuthState.instance = AuthState(this)
            // Both fields are set to the same object, so code that reads either field gets the
            // same state.
            AuthState.INSTANCE = AuthState.instance
        }



        if (AppCache.instance == null) {
            AppCache.instance = AppCache(this)
        }


        if (LanguageManager.instance == null) {
            LanguageManager.instance = LanguageManager(this)
        }

        if (AppFonts.instance == null) {
            AppFonts.instance = AppFonts(this)
        }
        ApiClient.init(this, AppHelper.getBaseUrl(), AppHelper.getApplicationKey())
        // Any language that isn't English maps to "ar-sa".
        ApiLocale.setLanguage(if (LanguageManager.getInstance().isEnglish()) "en-us" else "ar-sa")
        ApiClient.setRetentionPeriod(RetentionManager.Period.ONE_HOUR)
        ApiClient.addInterceptor(ChuckerInterceptor(this))



        configFile()



        Logger.enabled = false

    }
    /**
     * load file config.json from the files dir, falling back to the bundled raw resource
     */
    private fun configFile() {
        try {
            ConfigManager.apply {
                context = this@BaseApplication
                val dir = appContext?.filesDir
                cfgFile = File(dir, "config.json")
                // A file in filesDir is used only when it is a regular, non-empty file, so a
                // zero-byte config.json falls back to the bundled R.raw.config.
                if (cfgFile!!.isFile && cfgFile!!.length() > 0) cfgJson = cfgFile!!.readText()
                else cfgJson = appContext!!.resources.openRawResource(R.raw.config)
                    .bufferedReader().use { it.readText() }
                appKey = "YOUR_APP_KEY"
                appSecret = null
                // The handler is assigned before initialize, which runs last after all the other
                // fields are set.
                handler = ConfigHandler()
                initialize()
            }

        } catch (ex: Throwable) {
            // Any Throwable is caught here, including a failing !! on appContext or a resource
            // read error. It is logged and startup continues without the config.
            Logger.error(ConfigManager.TAG, "login file failed", ex)
        }
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base);
        // This is done in attachBaseContext so that secondary dex files load before any code in
        // onCreate needs them.
        MultiDex.install(this);
    }
}
