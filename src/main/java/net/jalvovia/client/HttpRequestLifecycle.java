/*
 * A Ktor client feature, taking no configuration, whose installation hooks a
 * RequestLifecycleInterceptor into the request pipeline's Before phase. The nested Plugin supplies
 * the feature's key and instance, and the shared plugin object is what a client installs.
 */
package net.jalvovia.client;

import io.ktor.client.HttpClient;
import io.ktor.client.features.HttpClientFeature;
import io.ktor.client.request.HttpRequestPipeline;
import io.ktor.util.AttributeKey;
import io.ktor.util.pipeline.Pipeline;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class HttpRequestLifecycle {

	public static final class Plugin implements HttpClientFeature {

		public Plugin() {
		}

		@Override
		@NotNull
		public final AttributeKey<HttpRequestLifecycle> getKey() {
			// The client stores and looks up the installed feature under this key, named
			// RequestLifecycle.
			return HttpRequestLifecycle.key;
		}

		@Override
		public final Object prepare(Function1 block) {
			return new HttpRequestLifecycle();
		}

		/**
		 * Adds a RequestLifecycleInterceptor to the scope's request pipeline at its Before phase. prepare
		 * ignores its block, so this feature takes no configuration.
		 */
		@Override
		public final void install(Object feature, HttpClient scope) {
			Pipeline pipeline = scope.getRequestPipeline();
			pipeline.intercept(HttpRequestPipeline.Phases.getBefore(), new RequestLifecycleInterceptor(scope, null));
		}
	}

	@NotNull
	public static final Plugin plugin = new Plugin();

	@NotNull
	public static final AttributeKey<HttpRequestLifecycle> key = new AttributeKey<>("RequestLifecycle");

}
