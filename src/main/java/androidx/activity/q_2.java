package androidx.activity;

/** Whether the chat screen shows (set while it is resumed), so driver messages need no popup then. */
public final class q_2 {
    public static boolean w;

    private q_2() {
    }
}
