/*
 * Checks that JsonBodyConverter writes a body as compact JSON text and parses bytes back into the
 * Map type the caller describes. The read side is given a Kotlin TypeInfo built by hand for
 * Map<String, Integer>.
 */
package app.network.serialization;

import io.ktor.http.ContentType;
import io.ktor.http.content.TextContent;
import io.ktor.util.reflect.TypeInfoJvmKt;
import io.ktor.utils.io.core.ByteReadPacketKt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JsonBodyConverterTest {
    /** A body is written as JSON by its runtime type, and read back into the type the caller asks for. */
    @Test
    public void aBodyIsWrittenAsJsonAndReadBack() {
        JsonBodyConverter converter = new JsonBodyConverter();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("burger", 2);
        order.put("fries", 1);
        // A LinkedHashMap keeps insertion order, so the expected text can list the keys in a fixed
        // order.
        TextContent written = (TextContent) converter.write(order, ContentType.Application.INSTANCE.getJson());
        assertEquals("{\"burger\":2,\"fries\":1}", written.getText());
        // The null element is written as JSON null rather than dropped.
        assertEquals("[\"a\",null]", ((TextContent) converter.write(Arrays.asList("a", null), ContentType.Application.INSTANCE.getJson())).getText());
        byte[] body = "{\"burger\":3}".getBytes(StandardCharsets.UTF_8);
        // Java has no reified typeOf, so the generic type is assembled from Kotlin's Reflection
        // with invariant String and Integer arguments, and the packet spans the whole byte array.
        Object read = converter.read(TypeInfoJvmKt.typeInfoImpl(Map.class, Reflection.getOrCreateKotlinClass(Map.class),
                Reflection.typeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.typeOf(Integer.class)))),
                ByteReadPacketKt.ByteReadPacket(body, 0, body.length));
        // Map.equals compares entries, not classes, so a singletonMap matches whatever Map type
        // the converter returns.
        assertEquals(java.util.Collections.singletonMap("burger", 3), read);
    }
}
