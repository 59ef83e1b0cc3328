/*
 * A cancellation exception for an expired request timeout. Its message names the request URL and
 * the configured request timeout in milliseconds.
 */
package net.jalvovia.client;

import java.util.concurrent.CancellationException;

import io.ktor.client.features.HttpTimeout;
import io.ktor.client.request.HttpRequestBuilder;

import org.jetbrains.annotations.NotNull;

public final class RequestTimeoutException extends CancellationException {

	public RequestTimeoutException(@NotNull HttpRequestBuilder request) {
		super(messageOf(request));
	}

	private static String messageOf(HttpRequestBuilder request) {
		StringBuilder builder = new StringBuilder()
				.append("Request timeout has expired [url=")
				.append(request.getUrl().buildString())
				.append(", request_timeout=");

		HttpTimeout.HttpTimeoutCapabilityConfiguration timeoutConfig = request.getCapabilityOrNull(HttpTimeout.Feature);
		Object timeout;
		// If the request has no timeout capability, or that capability sets no request timeout,
		// the message reads request_timeout=unknown ms.
		if (timeoutConfig == null || (timeout = timeoutConfig.getRequestTimeoutMillis()) == null) {
			timeout = "unknown";
		}
		return builder.append(timeout).append(" ms]").toString();
	}

}
