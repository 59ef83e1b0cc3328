package app.network.serialization;

import app.AppHelper;

import bytes.Input;
import bytes.InputReading;

import content.RequestContent;
import content.TextRequestContent;

import converters.BodyConverter;

import failures.SerializerErrors;

import http.ContentType;

import json.ConfiguredJsonFormat;
import json.JsonElementEncoder;
import json.JsonFormat;

import jsonwriter.JsonStringWriter;
import jsonwriter.StreamingEncoder;
import jsonwriter.WriteMode;

import modules.EmptyModule;
import modules.SerializersModule;

import org.jetbrains.annotations.NotNull;

import reflect.KClassRef;
import reflect.KTypeRef;

import runtime.Intrinsics;

import runtimetypes.TypeDescriptorImpl;

import serializers.Serializer;
import serializers.SerializerLookup;

import typeinfo.TypeDescriptor;

import util.JsonFactory;

public final class JsonBodyConverter implements BodyConverter {
    @NotNull
    public static final ConfiguredJsonFormat JSON;

    @NotNull
    public final JsonFormat json;

    static {
        JsonFactory.create(JsonDefaultsTwo.INSTANCE);
        // Shared format: strict parsing, unknown keys rejected, NaN and Infinity accepted.
        JSON = (ConfiguredJsonFormat) JsonFactory.create(JsonDefaultsOne.INSTANCE);
    }

    public JsonBodyConverter() {
        this.json = JSON;
    }

    /**
     * Lets callers supply their own format and serializers module.
     */
    public JsonBodyConverter(@NotNull JsonFormat json) {
        this.json = json;
    }

    @NotNull
    @Override
    public final RequestContent toRequestBody(@NotNull Object data, @NotNull ContentType contentType) {
        JsonFormat json = this.json;
        // The serializer follows the runtime type of data, looked up in this format's module.
        Serializer serializer = AppHelper.serializerFor(data, json.module);
        JsonStringWriter writer = new JsonStringWriter();
        String content;
        try {
            WriteMode mode = WriteMode.OBJ;
            // One empty encoder slot per WriteMode.
            JsonElementEncoder[] encoders = new JsonElementEncoder[WriteMode.values().length];
            new StreamingEncoder(writer, json, mode, encoders).encodeSerializable(serializer, data);
            content = writer.toString();
        } finally {
            writer.release();
        }
        return new TextRequestContent(content, contentType);
    }

    @NotNull
    public final Object readBody(@NotNull TypeDescriptor type, @NotNull Input body) {
        // The whole body is read into text before decoding.
        String consumedString = InputReading.readText(body, null, 3);
        // Lookup order: contextual serializer from the module, then one by Kotlin type in an empty
        // module, then one by class.
        Serializer serializer = SerializersModule.contextual(json.module, type.getType(), null, 2, null);

        if (serializer == null) {
            KTypeRef kType = type.kotlinType();
            // Without Kotlin type information the type step is skipped.
            if (kType == null) {
                serializer = null;
            } else {
                serializer = SerializerLookup.forType(EmptyModule.INSTANCE, kType);
            }

            if (serializer == null) {
                KClassRef kClass = type.getType();
                serializer = SerializerLookup.forClass(kClass);

                if (serializer == null) {
                    SerializerErrors.serializerNotFound(kClass);
                    // If serializerNotFound returns, throw null still ends this path with a
                    // NullPointerException.
                    throw null;
                }
            }
        }

        Object result = json.decode(serializer, consumedString);
        // A decoded null fails this check instead of being returned.
        Intrinsics.checkNotNull(result);
        return result;
    }

    @NotNull
    @Override
    public final Object convertBody(@NotNull TypeDescriptorImpl type, @NotNull Input body) {
        return readBody(type, body);
    }
}
