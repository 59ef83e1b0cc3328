/*
 * Holds one shared BaseSettings subclass instance, created when the class loads.
 */
package app.settings;

import org.jetbrains.annotations.NotNull;

public final class SharedSettings extends BaseSettings {
   @NotNull
   public static final SharedSettings INSTANCE = new SharedSettings();
}
