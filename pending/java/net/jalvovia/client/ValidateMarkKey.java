package net.jalvovia.client;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * The key holds Unit, so only its presence in the attributes carries meaning.
 */
public final class ValidateMarkKey {
	@NotNull
	public static final bk.a_2<Unit> validateMarkKey = new bk.a_2<>("ValidateMark");
}
