package app.network.serialization;

import base.Unit;

import functions.Function1;

import json.JsonSettingsBuilder;

import runtime.LambdaImpl;

/**
 * Settings: strict parsing, unknown keys rejected, NaN and Infinity allowed, polymorphism not
 * written as arrays.
 */
public final class JsonDefaultsOne extends LambdaImpl implements Function1 {
    public static final JsonDefaultsOne INSTANCE = new JsonDefaultsOne();

    public JsonDefaultsOne() {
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
