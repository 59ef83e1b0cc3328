/*
 * Gson deserializer that coerces a JSON primitive into a Boolean or an Integer, with the choice
 * fixed at construction, so loosely typed fields read the same way.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanOrIntDeserializer implements JsonDeserializer<Object> {

    /* 0 reads a Boolean, any other value reads an Integer */
    public final int kind;

    public BooleanOrIntDeserializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(jsonElement, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        switch (this.kind) {
            case 0:
                // The cast expects a primitive; an object, array or JSON null throws
                // ClassCastException.
                JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
                // Booleans pass through; strings are true only if equal to "true" ignoring case,
                // e.g. "TRUE"; numbers are true when nonzero after getAsInt, so 0.5 becomes 0 and
                // gives false.
                return Boolean.valueOf(jsonPrimitive.isBoolean() ? jsonPrimitive.getAsBoolean() : jsonPrimitive.isString() ? Intrinsics.areEqual(jsonPrimitive.getAsString().toLowerCase(Locale.getDefault()), "true") : jsonPrimitive.isNumber() ? jsonPrimitive.getAsInt() != 0 : false);
            default:
                JsonPrimitive jsonPrimitive2 = (JsonPrimitive) jsonElement;
                // Strings go through Integer.parseInt, so "12" gives 12 and "1.5" throws
                // NumberFormatException; booleans give 0.
                return Integer.valueOf(jsonPrimitive2.isString() ? Integer.parseInt(jsonPrimitive2.getAsString()) : jsonPrimitive2.isNumber() ? jsonPrimitive2.getAsInt() : 0);
        }
    }
}
