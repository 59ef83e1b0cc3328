package app.api.core;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {

    /**
     * Looks up a callback registered under tag and returns it as the given type.
     */
    public <T extends LifecycleCallback> T search(String tag, Class<T> type);
    /**
     * Registers a callback under tag so a later search with that tag can find it.
     */
    public void addCallback(String tag, LifecycleCallback callback);
    public void startActivityForResult(Intent intent, int requestCode);

    public Activity getActivity();

}
