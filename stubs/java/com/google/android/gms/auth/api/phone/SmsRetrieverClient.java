package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/** Stand-in for the SMS retriever's client: asking for the user's consent succeeds at once. */
public class SmsRetrieverClient {
    public SmsRetrieverClient(Context context) {
    }

    /**
     * Succeeds without listening; no SMS broadcast follows.
     */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Task.forResult(null);
    }
}
