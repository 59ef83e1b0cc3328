package httpclient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-argument function that returns a new shared map (SharedCollectionsKt.sharedMap()) on every invoke.
 */
public final class DefaultEngineProvider extends Lambda implements Function0 {

  public static final DefaultEngineProvider instance = new DefaultEngineProvider();

  public DefaultEngineProvider() {
    super(0);
  }

  @Override
  public Object invoke() {
    return io.ktor.client.utils.SharedCollectionsKt.sharedMap();
  }
}
