/*
 * Loads time-zone rules for ThreeTenBP from the TZDB.dat file in the app's assets and registers
 * them as the zone rules provider. A missing or unreadable asset stops initialization with an
 * IllegalStateException that names the path. The stream is closed whether or not loading
 * succeeded, and registration happens only after a provider was built.
 */
package app.timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetZoneRulesInitializer extends ZoneRulesInitializer {
    public final Context context;
    public final String assetPath = "org/threeten/bp/TZDB.dat";

    public AssetZoneRulesInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void initializeProviders() {
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        try {
            is = context.getAssets().open(assetPath);
            // The provider is built from the stream while it is still open; the finally block
            // closes the stream only afterwards.
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            throw new IllegalStateException(assetPath + " missing from assets", e);
        } finally {
            if (is != null) {
                try {
                    // A close failure is ignored because the provider has already been built by
                    // then.
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        ZoneRulesProvider.registerProvider(provider);
    }
}
