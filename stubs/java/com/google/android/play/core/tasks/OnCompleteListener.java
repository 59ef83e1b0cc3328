package com.google.android.play.core.tasks;

/** Plain stand-in for the store SDK's completion listener. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
