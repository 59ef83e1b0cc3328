/*
 * An exception for a rejected client request. Its message is built once in the constructor from
 * the request URL, the response status and the cached response text, in the form Client
 * request(<url>) invalid: <status>. Text: "<text>", and getMessage returns that string.
 */
package net.jalvovia.client;

import io.ktor.client.features.ResponseException;
import io.ktor.client.statement.HttpResponse;

import org.jetbrains.annotations.NotNull;

public final class ClientRequestException extends ResponseException {

	@NotNull
	public final String message;

	public ClientRequestException(@NotNull HttpResponse response, @NotNull String cachedResponseText) {
		super(response, cachedResponseText);

		StringBuilder sb = new StringBuilder();
		sb.append("Client request(");
		sb.append(response.getCall().getRequest().getUrl());
		sb.append(") invalid: ");
		sb.append(response.getStatus());
		sb.append(". Text: \"");
		sb.append(cachedResponseText);
		sb.append('\"');

		this.message = sb.toString();
	}

	@Override
	@NotNull
	public String getMessage() {
		return this.message;
	}

}
