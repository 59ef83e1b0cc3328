/*
 * A single shared builder function for Json that sets strict parsing, rejects unknown keys, allows
 * NaN and infinities, and writes polymorphic values as objects rather than arrays.
 */
package app.network.serialization;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class JsonDefaultsOne extends Lambda implements Function1 {
    public static final JsonDefaultsOne INSTANCE = new JsonDefaultsOne();

    public JsonDefaultsOne() {
        // Arity 1: the function takes the JsonBuilder as its only argument.
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        JsonBuilder builder = (JsonBuilder)arg;
        builder.setLenient(false);
        builder.setIgnoreUnknownKeys(false);
        builder.setAllowSpecialFloatingPointValues(true);
        builder.setUseArrayPolymorphism(false);
        return Unit.INSTANCE;
    }
}
