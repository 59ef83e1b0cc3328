/*
 * Turns request objects into JSON text bodies and parses JSON response bodies back into objects
 * for a Ktor client, using kotlinx.serialization. Both directions use one Json instance, by
 * default the shared JSON configured by JsonDefaultsOne. The overloads with fewer arguments or
 * with the client TypeInfo go through the interface's default implementations. The read that takes
 * the reflect TypeInfo goes straight to readBody.
 */
package app.network.serialization;

import io.ktor.client.features.json.JsonSerializer;
import io.ktor.http.ContentType;
import io.ktor.http.content.OutgoingContent;
import io.ktor.http.content.TextContent;
import io.ktor.util.reflect.TypeInfo;
import io.ktor.utils.io.core.Input;
import io.ktor.utils.io.core.StringsKt;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModuleKt;

import org.jetbrains.annotations.NotNull;

public final class JsonBodyConverter implements JsonSerializer {
    @NotNull
    public static final Json JSON;

    @NotNull
    public final Json json;

    static {
        // A second Json is built here with JsonDefaultsTwo, and the result is not stored.
        JsonKt.Json(Json.Default, JsonDefaultsTwo.INSTANCE);
        JSON = JsonKt.Json(Json.Default, JsonDefaultsOne.INSTANCE);
    }

    public JsonBodyConverter() {
        this.json = JSON;
    }

    public JsonBodyConverter(@NotNull Json json) {
        this.json = json;
    }

    @NotNull
    @Override
    public final OutgoingContent write(@NotNull Object data, @NotNull ContentType contentType) {
        Json json = this.json;
        // The serializer is chosen from the runtime value of data and from the module's
        // registrations.
        KSerializer serializer = ValueSerializers.serializerFor(data, json.getSerializersModule());
        String content = json.encodeToString(serializer, data);
        // The body is sent as text with the caller's content type unchanged.
        return new TextContent(content, contentType, null);
    }

    @NotNull
    public final Object readBody(@NotNull TypeInfo type, @NotNull Input body) {
        // Reads the whole body as UTF-8 text before any parsing starts.
        String consumedString = StringsKt.readText(body, Charsets.UTF_8, Integer.MAX_VALUE);
        // Lookup runs in order: first a contextual serializer registered for the class, then one
        // built from the full Kotlin type, then one found by the class alone. If all of these give
        // none, serializerNotRegistered reports the class.
        KSerializer serializer = json.getSerializersModule().getContextual(type.getType(), Collections.emptyList());

        if (serializer == null) {
            KType kType = type.getKotlinType();
            if (kType == null) {
                serializer = null;
            } else {
                serializer = SerializersKt.serializer(SerializersModuleKt.getEmptySerializersModule(), kType);
            }

            if (serializer == null) {
                KClass kClass = type.getType();
                serializer = SerializersKt.serializerOrNull(kClass);

                if (serializer == null) {
                    Platform_commonKt.serializerNotRegistered(kClass);
                    throw null;
                }
            }
        }

        Object result = json.decodeFromString(serializer, consumedString);
        // A JSON null decodes to null, and this check rejects it with an exception.
        Intrinsics.checkNotNull(result);
        return result;
    }

    @NotNull
    @Override
    public final Object read(@NotNull TypeInfo type, @NotNull Input body) {
        return readBody(type, body);
    }

    @NotNull
    @Override
    public final OutgoingContent write(@NotNull Object data) {
        return JsonSerializer.DefaultImpls.write(this, data);
    }

    @NotNull
    @Override
    public final Object read(@NotNull io.ktor.client.call.TypeInfo type, @NotNull Input body) {
        return JsonSerializer.DefaultImpls.read(this, type, body);
    }
}
