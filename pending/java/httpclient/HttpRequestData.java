package httpclient;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.jalvovia.client.m0;

import tm.j1_2;

import yj.j0_2;
import yj.m_2;
import yj.u;

/**
 * Final fields of a request ready to send. toString prints only URL and method, never headers or
 * body.
 */
public final class HttpRequestData {

  @NotNull
  public final j0_2 url;
  @NotNull public final u method;
  @NotNull public final m_2 headers;
  @NotNull public final zj.a_2 body;
  @NotNull public final j1_2 executionContext;
  @NotNull public final bk.b_2 attributes;

  @NotNull public final Set<oj.h_2<?>> capabilityKeys;

  @Nullable
  public final Object getClientAttribute() {
    m0.a_2 key = m0.d;
    Map it = this.attributes.c(oj.i_2.a);
    // Returns null when the attribute map or the key is absent.
    return it != null ? it.get(key) : null;
  }

  @Override
  @NotNull
  public String toString() {
    return "HttpRequestData(url=" + url + ", method=" + method + ')';
  }

  /**
   * attributes must be a bk.c_2 at runtime, or the cast below throws ClassCastException.
   */
  public HttpRequestData(@NotNull j0_2 url, @NotNull u method, @NotNull m_2 headers, @NotNull zj.a_2 body, @NotNull j1_2 executionContext, @NotNull bk.b_2 attributes) {
    this.url = url;
    this.method = method;
    this.headers = headers;
    this.body = body;
    this.executionContext = executionContext;
    this.attributes = attributes;
    Map capabilities = (Map) ((bk.c_2) attributes).c(oj.i_2.a);
    // With no map under oj.i_2.a, capabilityKeys falls back to xl.u.q instead of null.
    Set keys = capabilities == null ? null : capabilities.keySet();
    this.capabilityKeys = keys == null ? xl.u.q : keys;
  }
}
