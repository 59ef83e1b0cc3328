package app.network.serialization;

import base.Unit;

import functions.Function1;

import json.JsonSettingsBuilder;

import runtime.LambdaImpl;

/**
 * Applies exactly the same settings as JsonDefaultsOne.
 */
public final class JsonDefaultsTwo extends LambdaImpl implements Function1 {
    public static final JsonDefaultsTwo INSTANCE = new JsonDefaultsTwo();

    public JsonDefaultsTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        JsonSettingsBuilder builder = (JsonSettingsBuilder)arg;
        builder.lenient = false;
        builder.ignoreUnknownKeys = false;
        builder.allowSpecialFloats = true;
        builder.arrayPolymorphism = false;
        // Returns Unit because it only mutates the builder.
        return Unit.INSTANCE;
    }
}
