/*
 * Immutable result of an engine call: status, protocol version, headers, a body of any type and
 * the call's coroutine context. It also holds two timestamps. The caller supplies the request
 * time, while the response time is taken when this object is built. The two therefore bracket the
 * span from the start of the request to the creation of this object.
 */
package httpclient;

import org.jetbrains.annotations.NotNull;

import io.ktor.http.Headers;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import io.ktor.util.date.DateJvmKt;
import io.ktor.util.date.GMTDate;

import kotlin.coroutines.CoroutineContext;

public final class HttpResponseData {

  @NotNull
  public final HttpStatusCode statusCode;
  @NotNull public final GMTDate requestTime;
  @NotNull public final Headers headers;
  @NotNull public final HttpProtocolVersion version;
  @NotNull public final Object body;
  @NotNull public final CoroutineContext callContext;

  @NotNull public final GMTDate responseTime;

  /**
   * Prints only the status code.
   */
  @Override
  @NotNull
  public String toString() {
    return "HttpResponseData=(statusCode=" + statusCode + ')';
  }

  public HttpResponseData(@NotNull HttpStatusCode statusCode, @NotNull GMTDate requestTime, @NotNull Headers headers, @NotNull HttpProtocolVersion version, @NotNull Object body, @NotNull CoroutineContext callContext) {
    this.statusCode = statusCode;
    this.requestTime = requestTime;
    this.headers = headers;
    this.version = version;
    this.body = body;
    this.callContext = callContext;
    // Unlike requestTime, this value is computed here (the current time) rather than passed in.
    this.responseTime = DateJvmKt.GMTDate(null);
  }
}
