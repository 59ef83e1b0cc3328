/*
 * Hosts implement one logging call and get a simpler category-based event on top of it.
 */
package base;

import java.util.HashMap;

/** A screen that records analytics events for the fragments it hosts. */
public interface MetricsHost {
    void logEventAttributesMetric(String eventName, HashMap<String, String> attributes, String metricName, double metricValue);

    /** An event by category, with the action and its label as its one attribute. */
    default void analyticsEvent(String category, String action, String label, double value) {
        // For example category "Menu", action "tap", label "Pizza" and value 1 log event "Menu"
        // with {tap=Pizza}, no metric name and 1.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put(action, label);
        logEventAttributesMetric(category, attributes, "", value);
    }
}
