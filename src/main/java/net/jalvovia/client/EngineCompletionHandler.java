/*
 * A completion callback that settles the held job from the engine's outcome. A non-null throwable
 * cancels the job with an "Engine failed" cancellation that keeps the throwable as its cause, and
 * null completes the job normally.
 */
package net.jalvovia.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EngineCompletionHandler extends Lambda implements Function1 {

	public final kotlinx.coroutines.CompletableJob continuation;

	public EngineCompletionHandler(kotlinx.coroutines.CompletableJob continuation) {
		super(1);
		this.continuation = continuation;
	}

	@Override
	public final Object invoke(Object o) {
		Throwable it = (Throwable) o;
		if (it != null) {
			this.continuation.cancel(kotlinx.coroutines.ExceptionsKt.CancellationException("Engine failed", it));
		}
		else {
			this.continuation.complete();
		}
		return Unit.INSTANCE;
	}
}
