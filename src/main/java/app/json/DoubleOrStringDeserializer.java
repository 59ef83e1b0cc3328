/*
 * Gson deserializer that coerces a JSON primitive into a Double or a String, with the choice fixed
 * at construction, mapping primitives of other types to a default.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleOrStringDeserializer implements JsonDeserializer<Object> {

    /* 0 reads a Double, any other value reads a String */
    public final int kind;

    public DoubleOrStringDeserializer(int i) {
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
                // Strings go through Double.parseDouble, so "2.5" gives 2.5 and "abc" throws
                // NumberFormatException; booleans give 0.0.
                return Double.valueOf(jsonPrimitive.isString() ? Double.parseDouble(jsonPrimitive.getAsString()) : jsonPrimitive.isNumber() ? jsonPrimitive.getAsDouble() : 0.0d);
            default:
                JsonPrimitive jsonPrimitive2 = (JsonPrimitive) jsonElement;
                // Booleans are checked first, and toString gives their JSON text, so true becomes
                // "true".
                if (jsonPrimitive2.isBoolean()) {
                    String jsonElement2 = jsonPrimitive2.toString();
                    Intrinsics.checkNotNullExpressionValue(jsonElement2, "jsonPrimitive.toString()");
                    return jsonElement2;
                } else if (!jsonPrimitive2.isString() && !jsonPrimitive2.isNumber()) {
                    return "";
                } else {
                    // getAsString returns a string without quotes and a number as its text, e.g. 3
                    // becomes "3".
                    String asString = jsonPrimitive2.getAsString();
                    Intrinsics.checkNotNullExpressionValue(asString, "jsonPrimitive.asString");
                    return asString;
                }
        }
    }
}
