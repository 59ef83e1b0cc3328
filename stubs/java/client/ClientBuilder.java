package client;

import java.util.function.Supplier;

/**
 * Stand-in of the analytics SDK's flag values (also named config.ClientBuilder), behind a supplier. With no
 * flag service (analytics is a stand-in here) a flag reads as remote config reads an unset number: 0.
 */
public final class ClientBuilder implements Supplier<ClientBuilder.Flags> {
    public static final ClientBuilder instance = new ClientBuilder();
    private final Flags flags = new Flags();

    @Override
    public Flags get() {
        return flags;
    }

    public static final class Flags {
        public long value() {
            return 0L;
        }

        public Object getValue() {
            return value();
        }
    }
}
