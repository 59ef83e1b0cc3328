/*
 * Converts the SDK's environment enum into the shared module's Environment, one case for each
 * constant.
 */
package com.peldalio.sdk.android;

import com.peldalio.shared.util.Environment;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class PeldaLioEnvironmentKt {
	@NotNull
	public static final Environment toSharedEnvironment(@NotNull PeldaLioEnvironment environment) {
		Environment environment1;

		switch (environment) {
			case STAGING:
				environment1 = Environment.Staging;
				break;
			case PRODUCTION:
				environment1 = Environment.Production;
				break;
			default:
				// Cannot be reached while both constants have a case. A constant added later
				// without a case throws here at run time, and a null argument fails at the switch
				// itself.
				throw new NoWhenBranchMatchedException();
		}
		return environment1;
	}

}
