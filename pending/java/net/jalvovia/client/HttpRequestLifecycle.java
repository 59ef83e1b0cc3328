package net.jalvovia.client;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class HttpRequestLifecycle {

	public static final class Plugin implements ClientFeature {

		public Plugin() {
		}

		@Override
		@NotNull
		public final bk.a_2<HttpRequestLifecycle> getKey() {
			return HttpRequestLifecycle.key;
		}

		@Override
		public final Object prepare(Function1 block) {
			return new HttpRequestLifecycle();
		}

		/**
		 * Adds a RequestLifecycleInterceptor to the scope's pipeline at phase vj.g_2.i. prepare
		 * ignores its block, so this feature takes no configuration.
		 */
		@Override
		public final void install(Object feature, lj.d_2 scope) {
			fk.f_2 pipeline = scope.u_2;
			pipeline.g(vj.g_2.i, new RequestLifecycleInterceptor(scope, null));
		}
	}

	@NotNull
	public static final Plugin plugin = new Plugin();

	@NotNull
	public static final bk.a_2<HttpRequestLifecycle> key = new bk.a_2<>("RequestLifecycle");

}
