@file:JvmName("GsonFactory")

package util

import app.json.BooleanOrIntDeserializer
import app.json.DoubleOrStringDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson that reads the backend's JSON: booleans and ints may come as numbers, booleans or text,
 * doubles as numbers or text, and strings as any primitive.
 */
fun createGson(): Gson = GsonBuilder()
    .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanOrIntDeserializer(0))
    .registerTypeAdapter(Boolean::class.javaObjectType, BooleanOrIntDeserializer(0))
    .registerTypeAdapter(Int::class.javaPrimitiveType, BooleanOrIntDeserializer(1))
    .registerTypeAdapter(Int::class.javaObjectType, BooleanOrIntDeserializer(1))
    .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleOrStringDeserializer(0))
    .registerTypeAdapter(Double::class.javaObjectType, DoubleOrStringDeserializer(0))
    .registerTypeAdapter(String::class.java, DoubleOrStringDeserializer(1))
    .create()
