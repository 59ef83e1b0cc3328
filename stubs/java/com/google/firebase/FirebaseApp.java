package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase app registry (the chat's messages come from the stub backend, so no
 * Firebase service is reached): named apps, each with its options.
 */
public final class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public static synchronized List<FirebaseApp> getApps() {
        return new ArrayList<>(APPS);
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        for (FirebaseApp app : APPS) {
            if (app.name.equals(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
        }
        FirebaseApp app = new FirebaseApp(name, options);
        APPS.add(app);
        return app;
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    /**
     * Empty: no app is ever deleted here, so this never throws, unlike the SDK.
     */
    public void checkNotDeleted() {
    }
}
