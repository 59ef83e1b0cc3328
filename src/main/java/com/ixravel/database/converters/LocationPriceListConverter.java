/*
 * Room type converters that store a List<LocationPrice> column as one JSON string and rebuild the
 * list from it. Each call uses its own new Gson instance, so the two methods share no state.
 */
package com.ixravel.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.LocationPrice;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocationPriceListConverter {
    @TypeConverter
    @NotNull
    public final String fromLocationPriceList(@NotNull List<LocationPrice> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new Gson().toJson(value);
    }

    @TypeConverter
    @NotNull
    public final List<LocationPrice> toLocationPriceList(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LocationPrice objects rather than untyped maps.
        Object obj = new Gson().fromJson(value, new TypeToken<List<LocationPrice>>() {}.getType());
        // If Gson yields null, for example for the JSON text null, this check throws instead of
        // returning a null list.
        Intrinsics.checkNotNullExpressionValue(obj, "Gson().fromJson(value, o…ocationPrice>>() {}.type)");
        return (List) obj;
    }
}
