/*
 * Holds the Unit-typed attribute key named ValidateMark.
 */
package net.jalvovia.client;

import kotlin.Unit;

import io.ktor.util.AttributeKey;

import org.jetbrains.annotations.NotNull;

public final class ValidateMarkKey {
	@NotNull
	public static final AttributeKey<Unit> validateMarkKey = new AttributeKey<>("ValidateMark");
}
