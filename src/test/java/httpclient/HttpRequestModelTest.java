/*
 * Checks this package's ktor-style request model. A builder copied with takeFrom keeps the URL,
 * method, headers and attributes, and reads its timeout through the engine-capabilities attribute.
 * Request data built from the copy lists the capability keys and prints only URL and method. The
 * request pipeline runs its phases in a fixed order.
 */
package httpclient;

import io.ktor.client.engine.HttpClientEngineCapabilityKt;
import io.ktor.client.features.HttpTimeout;
import io.ktor.client.utils.EmptyContent;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLUtilsKt;
import io.ktor.util.AttributeKey;
import io.ktor.util.pipeline.PipelinePhase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.JobKt;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HttpRequestModelTest {
    /** A builder taken from another gets its URL (a blank path as "/"), method, headers and attributes; the request data lists the engine capabilities and prints only URL and method. */
    @Test
    public void aRequestIsTakenFromAnotherAndBuiltIntoData() {
        AttributeKey<String> key = new AttributeKey<>("concept");
        // A timeout configuration with a 3000 ms request timeout and the other two timeouts left
        // null.
        HttpTimeout.HttpTimeoutCapabilityConfiguration timeout = new HttpTimeout.HttpTimeoutCapabilityConfiguration(3000L, null, null);
        HttpRequestBuilder first = new HttpRequestBuilder();
        first.urlBuilder.setHost("api.storefront.example");
        first.method = HttpMethod.Companion.getPost();
        first.headers.append("X-App", "7");
        first.attributes.put(key, "burgers");
        // The map is stored under the engine-capabilities attribute key; it is what both
        // getClientAttribute and capabilityKeys read.
        Map capabilities = new HashMap<>(Collections.singletonMap(HttpTimeout.Feature, timeout));
        first.attributes.put(HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY(), capabilities);
        HttpRequestBuilder copy = new HttpRequestBuilder().takeFrom(first);
        // No protocol or path was set, so the built URL gets http and a lone "/" as its path.
        assertEquals("http://api.storefront.example/", copy.urlBuilder.buildString());
        assertEquals(HttpMethod.Companion.getPost(), copy.method);
        assertEquals("7", copy.headers.get("X-App"));
        assertEquals("burgers", copy.attributes.get(key));
        assertSame(timeout, copy.getClientAttribute());
        // The data is built from the copy's URL, method, built headers and attributes, with an
        // empty body and a fresh job.
        HttpRequestData data = new HttpRequestData(URLUtilsKt.Url(copy.urlBuilder), copy.method, copy.headers.build(), EmptyContent.INSTANCE, JobKt.Job(null), copy.attributes);
        assertEquals(Collections.singleton(HttpTimeout.Feature), data.capabilityKeys);
        // The printed form leaves out headers, body and attributes.
        assertEquals("HttpRequestData(url=http://api.storefront.example/, method=HttpMethod(value=POST))", data.toString());
        List<String> phases = new ArrayList<>();
        // The phase names are collected in the order the pipeline returns them.
        for (PipelinePhase phase : new HttpRequestPipeline().getItems()) {
            phases.add(phase.getName());
        }
        assertEquals(Arrays.asList("Before", "State", "Transform", "Render", "Send"), phases);
    }
}
