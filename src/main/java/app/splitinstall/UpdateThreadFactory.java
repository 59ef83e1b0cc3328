/*
 * A stateless ThreadFactory whose shared INSTANCE names every thread it creates
 * "UpdateListenerExecutor".
 */
package app.splitinstall;

import java.util.concurrent.ThreadFactory;

public final class UpdateThreadFactory implements ThreadFactory {
    public static final UpdateThreadFactory INSTANCE = new UpdateThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
