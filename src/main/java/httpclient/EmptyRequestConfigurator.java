package httpclient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared one-argument function that ignores its input and always returns Unit.
 */
public final class EmptyRequestConfigurator extends Lambda implements Function1 {

  public static final EmptyRequestConfigurator instance = new EmptyRequestConfigurator();

  public EmptyRequestConfigurator() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    return Unit.INSTANCE;
  }
}
