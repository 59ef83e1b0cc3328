package net.jalvovia.client;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public final class RequestTimeoutException extends CancellationException {

	public RequestTimeoutException(@NotNull vj.d_2 request) {
		super(messageOf(request));
	}

	/**
	 * Builds, for example, "Request timeout has expired [url=..., request_timeout=5000 ms]". With
	 * no timeout config or value, it reads "request_timeout=unknown ms".
	 */
	private static String messageOf(vj.d_2 request) {
		StringBuilder builder = new StringBuilder()
				.append("Request timeout has expired [url=")
				.append(request.a.b())
				.append(", request_timeout=");

		m0.b_2 timeoutConfig = (m0.b_2) request.b();
		Object timeout;
		if (timeoutConfig == null || (timeout = timeoutConfig.c()) == null) {
			timeout = "unknown";
		}
		return builder.append(timeout).append(" ms]").toString();
	}

}
