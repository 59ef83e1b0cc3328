/*
 * Attribute keys under which the upload and download progress callbacks are stored. Each callback
 * is a suspending function of two Long values and is kept under its own key name.
 */
package net.jalvovia.client;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import io.ktor.util.AttributeKey;

import org.jetbrains.annotations.NotNull;

public final class ProgressListenerKeys {

	@NotNull
	public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> uploadProgressKey = new AttributeKey<>(
			"UploadProgressListenerAttributeKey");

	@NotNull
	public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> downloadProgressKey = new AttributeKey<>(
			"DownloadProgressListenerAttributeKey");

}
