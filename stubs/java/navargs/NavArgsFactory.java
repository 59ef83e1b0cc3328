package navargs;

/** Stand-in: the analytics SDK's flag definitions, made once. */
public final class NavArgsFactory {
    public static final NavArgsHolder defaultHolder = new NavArgsHolder();
    public static final NavArgsHolder current = defaultHolder;
}
