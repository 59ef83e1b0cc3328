/*
 * Installs the ThreeTen backport's zone-rules source from the app's assets, guarded so that
 * repeated calls in one process do nothing.
 */
package app;

import android.content.Context;

import app.timezone.AssetZoneRulesInitializer;
import app.timezone.TimeZoneFlags;

import org.threeten.bp.zone.ZoneRulesInitializer;

/**
 * Sets up the ThreeTen backport once per process, reading its time-zone rules from the app's
 * assets.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        // getAndSet reads and sets the shared flag in one step, so only the first caller goes on
        // to install the initializer.
        if (TimeZoneFlags.flag.getAndSet(true)) {
            return;
        }
        ZoneRulesInitializer.setInitializer(new AssetZoneRulesInitializer(context.getApplicationContext()));
    }
}
