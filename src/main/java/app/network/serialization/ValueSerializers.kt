/*
 * Picks a serializer for a value whose static type is lost, recursing into containers so that
 * nested lists and maps get element serializers too. The JvmName line fixes the class name that
 * Java callers see.
 */
@file:JvmName("ValueSerializers")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.network.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * The serializer JsonBodyConverter writes a value with, chosen by the value's runtime type: JSON
 * elements as such, lists, arrays, sets and maps by their elements (strings when empty), anything
 * else by the module's contextual serializer or its class's own.
 */
fun serializerFor(value: Any, module: SerializersModule): KSerializer<*> = when (value) {
    is JsonElement -> JsonElement.serializer()
    is List<*> -> ListSerializer(value.elementSerializer(module))
    is Array<*> -> value.firstOrNull()?.let { ListSerializer(serializerFor(it, module)) } ?: ListSerializer(String.serializer())
    is Set<*> -> SetSerializer(value.elementSerializer(module))
    is Map<*, *> -> MapSerializer(value.keys.elementSerializer(module), value.values.elementSerializer(module))
    else -> module.getContextual(value::class) ?: value::class.serializer()
}

@Suppress("UNCHECKED_CAST")
private fun Collection<*>.elementSerializer(module: SerializersModule): KSerializer<*> {
    // Each non-null element picks its own serializer, and serializers with the same serial name
    // count once, so listOf(1, 2) yields one Int serializer while listOf(1, "a") yields two and
    // fails below.
    val serializers = filterNotNull().map { serializerFor(it, module) }.distinctBy { it.descriptor.serialName }
    if (serializers.size > 1) {
        error("Serializing collections of different element types is not yet supported. Selected serializers: ${serializers.map { it.descriptor.serialName }}")
    }
    val selected = (serializers.singleOrNull() ?: String.serializer()) as KSerializer<Any>
    // Nullability is added only when a null is present: listOf(1, null) gives a nullable Int
    // serializer, and an all-null collection gives a nullable String serializer.
    if (selected.descriptor.isNullable || none { it == null }) return selected
    return selected.nullable
}
