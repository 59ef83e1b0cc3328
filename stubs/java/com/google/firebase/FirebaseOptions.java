package com.google.firebase;

/** Stand-in for a Firebase app's options: its ids and keys, as given. */
public final class FirebaseOptions {
    public final String applicationId, apiKey, databaseUrl, gaTrackingId, gcmSenderId, storageBucket, projectId;

    public FirebaseOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
                           String gcmSenderId, String storageBucket, String projectId) {
        // Nothing is checked; the SDK requires a non-blank application id.
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.gaTrackingId = gaTrackingId;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
