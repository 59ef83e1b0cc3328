/*
 * Immutable snapshot of a request ready for an engine: URL, method, headers, outgoing body, job
 * and attributes. It also holds the set of engine capabilities found in the attributes. The
 * constructor derives capabilityKeys from the attributes' capability map, and getClientAttribute
 * looks up the HttpTimeout capability in that same map on each call.
 */
package httpclient;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.ktor.client.engine.HttpClientEngineCapability;
import io.ktor.client.engine.HttpClientEngineCapabilityKt;
import io.ktor.client.features.HttpTimeout;
import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;

import kotlinx.coroutines.Job;

public final class HttpRequestData {

  @NotNull
  public final Url url;
  @NotNull public final HttpMethod method;
  @NotNull public final Headers headers;
  @NotNull public final OutgoingContent body;
  @NotNull public final Job executionContext;
  @NotNull public final Attributes attributes;

  @NotNull public final Set<HttpClientEngineCapability<?>> capabilityKeys;

  /**
   * Null when there is no capability map, or when the map has no HttpTimeout entry.
   */
  @Nullable
  public final Object getClientAttribute() {
    HttpTimeout.Feature key = HttpTimeout.Feature;
    Map it = this.attributes.getOrNull(HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY());
    return it != null ? it.get(key) : null;
  }

  /**
   * Prints only the URL and method; headers and body are left out.
   */
  @Override
  @NotNull
  public String toString() {
    return "HttpRequestData(url=" + url + ", method=" + method + ')';
  }

  /**
   * The engine capabilities are read from the attributes once, here.
   */
  public HttpRequestData(@NotNull Url url, @NotNull HttpMethod method, @NotNull Headers headers, @NotNull OutgoingContent body, @NotNull Job executionContext, @NotNull Attributes attributes) {
    this.url = url;
    this.method = method;
    this.headers = headers;
    this.body = body;
    this.executionContext = executionContext;
    this.attributes = attributes;
    Map capabilities = (Map) attributes.getOrNull(HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY());
    // With no capability map, capabilityKeys falls back to the empty set instead of null.
    Set keys = capabilities == null ? null : capabilities.keySet();
    this.capabilityKeys = keys == null ? kotlin.collections.SetsKt.emptySet() : keys;
  }
}
