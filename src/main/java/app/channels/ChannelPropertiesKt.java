/*
 * Reads an integer setting from a system property with a fixed prefix on its name, falling back to
 * the caller's default when absent or not an integer.
 */
package app.channels;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ChannelPropertiesKt {
    public static final int readIntProperty(@NotNull String str, int i) {
        String str2;
        Integer parsed;
        try {
            str2 = System.getProperty(Intrinsics.stringPlus("io.ktor.utils.io.", str));
        } catch (SecurityException unused) {
            // A security manager refusing access counts as unset.
            str2 = null;
        }
        int intValue = (str2 == null || (parsed = StringsKt.toIntOrNull(str2)) == null) ? i : parsed.intValue();
        return intValue;
    }
}
