/*
 * Static HTTP helpers: a set holding the GET and HEAD methods, and a status test.
 */
package net.jalvovia.client;

import java.util.Set;

import io.ktor.http.HttpMethod;
import io.ktor.http.HttpStatusCode;

import org.jetbrains.annotations.NotNull;

public final class HttpStatusChecks {

	@NotNull
	public static final Set<HttpMethod> httpMethods = kotlin.collections.SetsKt.setOf(new HttpMethod[] {HttpMethod.Companion.getGet(), HttpMethod.Companion.getHead()});

	/**
	 * Compares numeric values and returns true only for the redirect codes 301, 302, 303, 307 and
	 * 308; for example, 304 or 200 returns false.
	 */
	public static final boolean isRetryableStatus(HttpStatusCode status) {
		int statusCode = status.getValue();
		return statusCode == HttpStatusCode.Companion.getMovedPermanently().getValue()
				|| statusCode == HttpStatusCode.Companion.getFound().getValue()
				|| statusCode == HttpStatusCode.Companion.getTemporaryRedirect().getValue()
				|| statusCode == HttpStatusCode.Companion.getPermanentRedirect().getValue()
				|| statusCode == HttpStatusCode.Companion.getSeeOther().getValue();
	}
}
