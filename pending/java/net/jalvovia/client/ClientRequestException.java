package net.jalvovia.client;

import org.jetbrains.annotations.NotNull;

public final class ClientRequestException extends ResponseException {

	@NotNull
	public final String message;

	/**
	 * The message is built once and embeds the cached response text verbatim between double
	 * quotes.
	 */
	public ClientRequestException(@NotNull wj.c_2 response, @NotNull String cachedResponseText) {
		super(response, cachedResponseText);

		StringBuilder sb = new StringBuilder();
		sb.append("Client request(");
		sb.append(response.b().c().T());
		sb.append(") invalid: ");
		sb.append(response.f());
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
