package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google sign-in client: its sign-in screen is not rebuilt, so the intent it
 * gives names no activity and comes back cancelled.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName() + ".gms");
    }

    /**
     * Succeeds at once and clears nothing; the real client signs the account out.
     */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
