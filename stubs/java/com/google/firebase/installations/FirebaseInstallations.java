package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase installations: this installation's id, a fixed local one. */
public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Task.forResult("local-installation");
    }
}
