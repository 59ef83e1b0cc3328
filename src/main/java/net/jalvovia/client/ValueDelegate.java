package net.jalvovia.client;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class ValueDelegate {

	public final Object initial;
	public Object value;

	/**
	 * A simple delegate that holds a value regardless of the object or property passed to
	 * it.
	 */
	public final Object getValue(@NotNull Object thisRef, @NotNull KProperty property) {
		return this.value;
	}

	/**
	 * value starts equal to initial. Nothing in this class reassigns value afterwards.
	 */
	public ValueDelegate(Object initial) {
		this.initial = initial;
		this.value = this.initial;
	}
}
