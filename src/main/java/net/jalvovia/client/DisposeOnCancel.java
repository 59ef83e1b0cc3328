/*
 * A one-argument function that disposes the held DisposableHandle each time it is invoked, ignores
 * its argument and returns Unit.
 */
package net.jalvovia.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisposeOnCancel extends Lambda implements Function1 {

	public final kotlinx.coroutines.DisposableHandle job;

	public DisposeOnCancel(kotlinx.coroutines.DisposableHandle job) {
		super(1);
		this.job = job;
	}

	@Override
	public final Object invoke(Object cause) {
		this.job.dispose();
		return Unit.INSTANCE;
	}
}
