package navargs;

/** Stand-in: the analytics SDK's flag definitions; a reader touches them before it reads its flag. */
public final class NavArgsHolder {
}
