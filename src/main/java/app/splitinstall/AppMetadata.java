/*
 * Holds the application Context and offers a static lookup of the "local_testing_dir" string in
 * the app's manifest meta-data.
 */
package app.splitinstall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class AppMetadata {
    public final Context context;

    public AppMetadata(Context context) {
        this.context = context;
    }

    public static String readLocalTestingDir(Context context) {
        BaseBundle metaData;
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag metaData comes back null.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // An unknown package, absent meta-data or a missing key all yield null rather than an
        // exception.
        return metaData == null ? null : metaData.getString("local_testing_dir");
    }
}
