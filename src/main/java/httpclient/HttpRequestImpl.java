/*
 * Read-only HttpRequest view of a sent request, built from a call and its HttpRequestData. Method,
 * URL, headers and attributes are taken by reference from the data; the body and job are not kept.
 * The coroutine context is fetched from the call on every access, so the request runs in the
 * call's scope.
 */
package httpclient;

import org.jetbrains.annotations.NotNull;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

public final class HttpRequestImpl implements HttpRequest {

  @NotNull public final HttpClientCall call;
  @NotNull public final Headers headers;
  @NotNull public final HttpMethod method;
  @NotNull public final Url url;
  @NotNull public final Attributes attributes;

  @Override
  @NotNull
  public final Url getUrl() {
    return url;
  }

  @Override
  @NotNull
  public final CoroutineContext getCoroutineContext() {
    return call.getCoroutineContext();
  }

  @Override
  @NotNull
  public final Headers getHeaders() {
    return headers;
  }

  @Override
  @NotNull
  public final HttpMethod getMethod() {
    return method;
  }

  @Override
  @NotNull
  public final Attributes getAttributes() {
    return attributes;
  }

  public HttpRequestImpl(@NotNull HttpClientCall call, @NotNull HttpRequestData requestData) {
    this.call = call;
    this.method = requestData.method;
    this.url = requestData.url;
    this.headers = requestData.headers;
    this.attributes = requestData.attributes;
  }
}
