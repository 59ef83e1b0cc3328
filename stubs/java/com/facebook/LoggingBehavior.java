package com.facebook;

/** Stand-in for the Facebook SDK's log categories. */
public enum LoggingBehavior {
    /**
     * The Facebook SDK defines more categories than this.
     */
    APP_EVENTS
}
