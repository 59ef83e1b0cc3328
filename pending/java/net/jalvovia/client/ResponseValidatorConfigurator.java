package net.jalvovia.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseValidatorConfigurator extends Lambda implements Function1 {

	public final lj.f_2<?> config;

	public ResponseValidatorConfigurator(lj.f_2<?> config) {
		super(1);
		this.config = config;
	}

	/**
	 * Copies expectSuccess from the client config and adds a StatusValidator alongside any
	 * validators already present.
	 */
	@Override
	public final Object invoke(Object o) {
		ResponseValidation.Config validatorConfig = (ResponseValidation.Config) o;

		lj.f_2<?> config = this.config;
		validatorConfig.expectSuccess = (Boolean) config.g.getValue(config, lj.f_2.i[3]);
		validatorConfig.validators.add(new StatusValidator(null));

		return Unit.INSTANCE;
	}
}
