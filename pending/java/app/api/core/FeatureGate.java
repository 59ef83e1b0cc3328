package app.api.core;

import connection.FeatureDescriptor;

public abstract class FeatureGate extends FeatureBase {
    /**
     * Both checks take the connection as their input.
     */
    public abstract boolean isAvailable(ClientConnection<?> connection);
    public abstract FeatureDescriptor[] getAvailableFeatures(ClientConnection<?> connection);

    public FeatureGate(int kind) {
        super(kind);
    }
}
