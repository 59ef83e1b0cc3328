/*
 * Room type converters that store a List<String> column as a JSON array string and parse it back,
 * with a new Gson instance on every call.
 */
package com.ixravel.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StringListConverter {

    @TypeConverter
    @NotNull
    public final String fromStringList(@NotNull List<String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new Gson().toJson(value);
    }

    @TypeConverter
    @NotNull
    public final List<String> toStringList(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The TypeToken keeps the element type String for Gson's generic parsing; a null parse
        // result, such as from the JSON literal null, makes the next check throw.
        Object obj = new Gson().fromJson(value, new TypeToken<List<String>>() {}.getType());
        Intrinsics.checkNotNullExpressionValue(obj, "Gson().fromJson(value, o…<List<String>>() {}.type)");
        return (List) obj;
    }
}
