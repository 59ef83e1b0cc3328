/*
 * Hands one result to an activity result registry: the request code is looked up to find its key,
 * and the result either goes to that key's registered callback or is stored in the registry under
 * the key for later.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.b_2;

/**
 * Delivers a synchronous activity result to its registered callback, or keeps it
 * until a callback is registered.
 */
public final class f_2 implements Runnable {
    public final ComponentActivity.b s;
    public final int q;
    public final d.a_2.a_3 r;

    @Override
    public final void run() {
        ActivityResultRegistry registry = this.s;
        int requestCode = this.q;
        Object result = r.a;
        // A request code with no key leaves the result unused.
        String key = (String) registry.b.get(requestCode);
        if (key != null) {
            ActivityResultRegistry.c_2 entry = (ActivityResultRegistry.c_2) registry.f.get(key);
            if (entry != null) {
                b_2 callback = entry.a;
                if (callback != null) {
                    // The callback gets the result only if the key was still in e, so a key is
                    // delivered to at most once.
                    if (registry.e.remove(key)) {
                        callback.c(result);
                    }
                    return;
                }
            }
            // Without a callback, the key is removed from h and the result is kept in g.
            registry.h.remove(key);
            registry.g.put(key, result);
        }
    }

    public f_2(ComponentActivity.b registry, int requestCode, d.a_2.a_3 result) {
        s = registry;
        q = requestCode;
        r = result;
    }
}
