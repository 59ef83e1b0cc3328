package com.google.android.gms.tasks;

/** Stand-in: part of the Google services task stand-in. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
