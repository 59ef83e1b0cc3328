package navargs;

/** Stand-in: reads one analytics flag's value (the analytics SDK's flag definitions hold one reader each). */
public interface NavArgsListener {
    Object getVersionCode();
}
