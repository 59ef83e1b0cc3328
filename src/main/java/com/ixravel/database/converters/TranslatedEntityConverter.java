/*
 * Room type converters that serialize a TranslatedEntity field to a JSON string and deserialize it
 * again, with a new Gson instance for each conversion.
 */
package com.ixravel.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.ixravel.database.entities.TranslatedEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TranslatedEntityConverter {


    @TypeConverter
    @NotNull
    public final String fromTranslated(@NotNull TranslatedEntity value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new Gson().toJson(value);
    }

    @TypeConverter
    @NotNull
    public final TranslatedEntity toTranslated(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A plain class token is enough here because TranslatedEntity is not generic; a null
        // result from Gson fails the following non-null check.
        Object obj = new Gson().fromJson(value, TranslatedEntity.class);
        Intrinsics.checkNotNullExpressionValue(obj, "Gson().fromJson(value, T…slatedEntity::class.java)");
        return (TranslatedEntity) obj;
    }
}
