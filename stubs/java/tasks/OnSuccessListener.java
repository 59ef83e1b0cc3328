package tasks;

/** Stand-in for the SDK's task success listener. */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
