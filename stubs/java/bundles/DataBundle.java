package bundles;

import android.os.Bundle;

/**
 * Stand-in for the dynamic-links SDK's link parameters.
 */
public final class DataBundle {
    public Bundle extras = new Bundle();
}
