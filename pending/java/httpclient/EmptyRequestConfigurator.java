package httpclient;

import im.l_2;

import jm.n_2;

import wl.x_2;

/**
 * Shared one-argument function that ignores its input and always returns x_2.a.
 */
public final class EmptyRequestConfigurator extends n_2 implements l_2 {

  public static final EmptyRequestConfigurator instance = new EmptyRequestConfigurator();

  public EmptyRequestConfigurator() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return x_2.a;
  }
}
