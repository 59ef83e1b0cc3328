/*
 * Base of the payment SDK's failures. The superclass message falls back to title when message is
 * null, and any throwable is passed on as the cause.
 */
package com.peldalio.shared.errorhandling

/**
 * A payment SDK failure: the server's details (or the message of a mapped failure) are its errors,
 * which the payment screen reports.
 */
open class AppException(
    val details: List<String> = emptyList(),
    val title: String? = null,
    val code: Int? = null,
    override val message: String? = null,
    throwable: Throwable? = null
) : Exception(message ?: title, throwable) {
    /**
     * Non-empty details win; otherwise the result is a one-element list of message, or of title if
     * message is null, and it is empty when both are null. With no details, a null message and
     * title "Declined", it gives ["Declined"].
     */
    val errors: List<String>
        get() = details.ifEmpty { listOfNotNull(message ?: title) }
}
