package httpclient;

import org.jetbrains.annotations.NotNull;

import yj.m_2;
import yj.v_2;
import yj.w_2;

/**
 * Final fields of a received response. toString prints only the status code.
 */
public final class HttpResponseData {

  @NotNull
  public final w_2 statusCode;
  @NotNull public final ek.b_2 requestTime;
  @NotNull public final m_2 headers;
  @NotNull public final v_2 version;
  @NotNull public final Object body;
  @NotNull public final am.f_2 callContext;

  @NotNull public final ek.b_2 responseTime;

  @Override
  @NotNull
  public String toString() {
    return "HttpResponseData=(statusCode=" + statusCode + ')';
  }

  public HttpResponseData(@NotNull w_2 statusCode, @NotNull ek.b_2 requestTime, @NotNull m_2 headers, @NotNull v_2 version, @NotNull Object body, @NotNull am.f_2 callContext) {
    this.statusCode = statusCode;
    this.requestTime = requestTime;
    this.headers = headers;
    this.version = version;
    this.body = body;
    this.callContext = callContext;
    // Unlike requestTime, this value is computed here from ek.a_2.a(null) rather than passed in.
    this.responseTime = ek.a_2.a(null);
  }
}
