package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import logging.Logger;

/**
 * Stand-in for the analytics SDK: events are logged, not sent.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** The SDK's event and parameter names. */
    public static final class Event {
        public static final String REMOVE_FROM_CART = "remove_from_cart";
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String PRICE = "price";
        public static final String QUANTITY = "quantity";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String ITEMS = "items";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Logger.debug("Analytics", name + " " + params);
    }
}
