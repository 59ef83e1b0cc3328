/*
 * Mutable description of an outgoing HTTP request: its method, URL builder, headers, body,
 * attributes and the job it runs under. takeFrom merges another builder's state into this one.
 * getClientAttribute reads the HttpTimeout entry from the engine-capabilities map kept in the
 * attributes.
 */
package httpclient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.ktor.client.engine.HttpClientEngineCapabilityKt;
import io.ktor.client.features.HttpTimeout;
import io.ktor.client.utils.EmptyContent;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.HttpMessageBuilder;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLUtilsKt;
import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;
import io.ktor.util.StringValuesKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.Map;

public final class HttpRequestBuilder implements HttpMessageBuilder {

  @Override
  @NotNull
  public final HeadersBuilder getHeaders() {
    return headers;
  }

  @NotNull public final HeadersBuilder headers;
  /**
   * The URL is edited in place and never replaced, so takeFrom merges into this builder rather
   * than swapping it.
   */
  @NotNull
  public final URLBuilder urlBuilder = new URLBuilder();
  @NotNull public HttpMethod method;

  @NotNull public Object body;

  /**
   * Job the request runs under; by default a new SupervisorJob with no parent.
   */
  @NotNull public Job executionContext;

  @NotNull public final Attributes attributes;

  @NotNull
  public final HttpRequestBuilder takeFrom(@NotNull HttpRequestBuilder builder) {
    this.executionContext = builder.executionContext;
    this.method = builder.method;
    this.body = builder.body;
    URLUtilsKt.takeFrom(this.urlBuilder, builder.urlBuilder);
    URLBuilder url = this.urlBuilder;
    // a blank encoded path falls back to the root path
    url.setEncodedPath(StringsKt.isBlank(url.getEncodedPath()) ? "/" : this.urlBuilder.getEncodedPath());
    StringValuesKt.appendAll(this.headers, builder.headers);
    Attributes other = builder.attributes;
    for (AttributeKey key : other.getAllKeys()) {
      this.attributes.put(key, other.get(key));
    }
    return this;
  }

  @Nullable
  public final Object getClientAttribute() {
    // Returns null when the attributes hold no capability map or when the map has no HttpTimeout
    // entry.
    HttpTimeout.Feature key = HttpTimeout.Feature;
    Map map = this.attributes.getOrNull(HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY());
    return map != null ? map.get(key) : null;
  }

  /**
   * Defaults are method GET, empty headers, an empty body and a fresh attribute store.
   */
  public HttpRequestBuilder() {
    this.method = HttpMethod.Companion.getGet();
    this.headers = new HeadersBuilder();
    this.body = EmptyContent.INSTANCE;
    this.executionContext = SupervisorKt.SupervisorJob(null);
    // Attributes(true) requests a concurrent attribute store.
    this.attributes = AttributesJvmKt.Attributes(true);
  }

  /**
   * Replaces the body outright; the field is also public, so it can be assigned directly.
   */
  public final void setBody(@NotNull Object body) {
    this.body = body;
  }
}
