package app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's component registry: one instance of each component class, made on first
 * use.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> type) {
        try {
            Object component = components.get(type);
            if (component == null) {
                component = type.getDeclaredConstructor().newInstance();
                components.put(type, component);
            }
            return type.cast(component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No component " + type.getName(), e);
        }
    }
}
