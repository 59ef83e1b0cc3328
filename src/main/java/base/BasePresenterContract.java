/*
 * Every step but setPresenter has an empty default, so an implementer must write only
 * setPresenter; logEvent by default drops the event.
 */
package base;

import java.util.HashMap;

/**
 * The view side of a screen: the presenter hands itself over through setPresenter, then sets the
 * views, fonts and texts up; a screen overrides the steps it has.
 */
public interface BasePresenterContract<T> {
    void setPresenter(T presenter);

    default void setupViews() {
    }

    default void setupFonts() {
    }

    default void setupTranslations() {
    }

    default void setCartExpiry() {
    }

    default void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
    }
}
