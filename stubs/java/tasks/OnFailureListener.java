package tasks;

/** Stand-in for the SDK's task failure listener. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
