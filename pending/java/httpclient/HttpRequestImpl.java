package httpclient;

import org.jetbrains.annotations.NotNull;

import yj.j0_2;
import yj.m_2;
import yj.u;

/**
 * Request view built from HttpRequestData; all fields are assigned once in the constructor.
 */
public final class HttpRequestImpl implements HttpRequest {

  @NotNull public final mj.b_2 call;
  @NotNull public final m_2 headers;
  @NotNull public final u method;
  @NotNull public final j0_2 url;
  @NotNull public final bk.b_2 attributes;

  @Override
  @NotNull
  public final j0_2 getUrl() {
    return url;
  }

  @Override
  @NotNull
  public final am.f_2 h() {
    // Read from the call on each access rather than stored here.
    return call.h();
  }

  @Override
  @NotNull
  public final m_2 a() {
    return headers;
  }

  @Override
  @NotNull
  public final u getMethod() {
    return method;
  }

  @Override
  @NotNull
  public final bk.b_2 getAttributes() {
    return attributes;
  }

  /**
   * Holds the same headers and attributes objects as requestData, so changes to them show through.
   */
  public HttpRequestImpl(@NotNull mj.b_2 call, @NotNull HttpRequestData requestData) {
    this.call = call;
    this.method = requestData.method;
    this.url = requestData.url;
    this.headers = requestData.headers;
    this.attributes = requestData.attributes;
  }
}
