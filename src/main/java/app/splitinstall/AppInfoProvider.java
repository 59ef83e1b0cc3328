/*
 * Exposes the Context stored in an AppMetadata as a typed value through requireContext and as a
 * plain Provider result through get. Both pass it through ViewHelper.checkNotNull before returning
 * the same object.
 */
package app.splitinstall;

import android.content.Context;

import common.Provider;
import util.ViewHelper;

public final class AppInfoProvider implements Provider {
    public final AppMetadata appInfo;

    public final Context requireContext() {
        AppMetadata appInfo = this.appInfo;
        ViewHelper.checkNotNull(appInfo.context);
        return appInfo.context;
    }

    @Override
    public final Object get() {
        AppMetadata appInfo = this.appInfo;
        ViewHelper.checkNotNull(appInfo.context);
        return appInfo.context;
    }

    public AppInfoProvider(AppMetadata appInfo) {
        this.appInfo = appInfo;
    }
}
