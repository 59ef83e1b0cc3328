/*
 * Configures a call validator from the client config: it copies the client's expectSuccess flag,
 * registers a StatusValidator as a response validator and returns Unit.
 */
package net.jalvovia.client;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.features.HttpCallValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseValidatorConfigurator extends Lambda implements Function1 {

	public final HttpClientConfig<?> config;

	public ResponseValidatorConfigurator(HttpClientConfig<?> config) {
		super(1);
		this.config = config;
	}

	@Override
	public final Object invoke(Object o) {
		HttpCallValidator.Config validatorConfig = (HttpCallValidator.Config) o;

		HttpClientConfig<?> config = this.config;
		// The flag is read from the client config each time this runs, so validation follows the
		// client's own expectSuccess setting.
		validatorConfig.setExpectSuccess(config.getExpectSuccess());
		validatorConfig.validateResponse(new StatusValidator(null));

		return Unit.INSTANCE;
	}
}
