package app.settings;

/**
 * The settings type the app's settings singletons share; no first-commit file reads a member of it.
 */
public abstract class BaseSettings {
}
