/*
 * Turns an error status into a thrown exception once the response has arrived. It skips calls that
 * do not expect success, statuses below 300, and calls already marked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.jalvovia.client

import io.ktor.client.call.save
import io.ktor.client.features.RedirectResponseException
import io.ktor.client.features.ResponseException
import io.ktor.client.features.ServerResponseException
import io.ktor.client.features.ExpectSuccessAttributeKey
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import kotlin.coroutines.Continuation

/**
 * The default response validator that ResponseValidatorConfigurator installs: a response of status
 * 300 or more (when the call expects success) is saved, marked with ValidateMarkKey so it is checked
 * once, and thrown as the exception of its status class with the body's text.
 */
class StatusValidator(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        // Indexing attributes with [] throws if the key is absent, so every call must carry the
        // expect-success flag.
        if (!response.call.attributes[ExpectSuccessAttributeKey]) return
        val statusCode = response.status.value
        val originCall = response.call
        if (statusCode < 300 || originCall.attributes.contains(ValidateMarkKey.validateMarkKey)) return
        // save buffers the body into a new call, so reading the text here still leaves the content
        // readable on the response the exception carries. The mark goes on the saved call.
        val exceptionCall = originCall.save().apply { attributes.put(ValidateMarkKey.validateMarkKey, Unit) }
        val exceptionResponse = exceptionCall.response
        val text = exceptionResponse.readText()
        // For example, 404 throws ClientRequestException and 503 throws ServerResponseException. A
        // status of 600 or more falls through to the plain ResponseException below.
        when (statusCode) {
            in 300..399 -> throw RedirectResponseException(exceptionResponse, text)
            in 400..499 -> throw ClientRequestException(exceptionResponse, text)
            in 500..599 -> throw ServerResponseException(exceptionResponse, text)
        }
        throw ResponseException(exceptionResponse, text)
    }
}
