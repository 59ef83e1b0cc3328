/*
 * Configures a JsonBuilder exactly as JsonDefaultsOne does: strict parsing, unknown keys rejected,
 * NaN and infinities allowed, and polymorphic values as objects. It returns Unit so it can serve
 * as a Kotlin builder block.
 */
package app.network.serialization;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class JsonDefaultsTwo extends Lambda implements Function1 {
    public static final JsonDefaultsTwo INSTANCE = new JsonDefaultsTwo();

    public JsonDefaultsTwo() {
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
