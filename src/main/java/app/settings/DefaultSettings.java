/*
 * An empty final subclass that adds nothing to BaseSettings.
 */
package app.settings;

public final class DefaultSettings extends BaseSettings {
}
