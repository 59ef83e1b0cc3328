package httpclient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import bk.o_2;

import net.jalvovia.client.m0;

import rm.m_2;

import tm.j1_2;

import yj.f0_2;
import yj.n_2;
import yj.t_2;
import yj.u;

import java.util.Map;

/**
 * Mutable request under construction, with defaults set in the constructor.
 */
public final class HttpRequestBuilder implements t_2 {

  @Override
  @NotNull
  public final n_2 a() {
    return headers;
  }

  @NotNull public final n_2 headers;
  @NotNull
  public final f0_2 urlBuilder = new f0_2(null, null, 0, null, null, null, null, null, false, 511, null);
  @NotNull public u method;

  @NotNull public Object body;

  @NotNull public j1_2 executionContext;

  @NotNull public final bk.c_2 attributes;

  @NotNull
  public final HttpRequestBuilder takeFrom(@NotNull HttpRequestBuilder builder) {
    this.executionContext = builder.executionContext;
    this.method = builder.method;
    this.body = builder.body;
    yj.g_2.l(this.urlBuilder, builder.urlBuilder);
    f0_2 url = this.urlBuilder;
    // a blank encoded path falls back to the root path
    url.c(m_2.l(url.f) ? "/" : this.urlBuilder.f);
    bk.d_2.a(this.headers, builder.headers);
    bk.c_2 other = builder.attributes;
    // Each of the other builder's attribute keys is written here with its value.
    for (bk.a_2 key : other.d()) {
      this.attributes.e(key, other.a(key));
    }
    return this;
  }

  @Nullable
  public final Object getClientAttribute() {
    m0.a_2 key = m0.d;
    // Returns null when the attribute map or the key is absent.
    Map map = this.attributes.c(oj.i_2.a);
    return map != null ? map.get(key) : null;
  }

  /**
   * Defaults are method u.c, empty headers, body xj.d_2.a and a fresh attribute store.
   */
  public HttpRequestBuilder() {
    this.method = u.c;
    this.headers = new n_2(0, 1, null);
    this.body = xj.d_2.a;
    this.executionContext = tm.d_2.a();
    this.attributes = new o_2();
  }

  public final void setBody(@NotNull Object body) {
    this.body = body;
  }
}
