package httpclient;

import im.a_2;

import jm.n_2;

/**
 * Shared no-argument function that returns xj.c_2.a() on every invoke.
 */
public final class DefaultEngineProvider extends n_2 implements a_2 {

  public static final DefaultEngineProvider instance = new DefaultEngineProvider();

  public DefaultEngineProvider() {
    super(0);
  }

  @Override
  public Object invoke() {
    return xj.c_2.a();
  }
}
