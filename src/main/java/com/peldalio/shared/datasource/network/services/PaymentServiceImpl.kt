/*
 * Fetches one payment intent's details with an HTTP GET and returns the response body as
 * PaymentInformation, building the URL from the environment's base URL and the intent id.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.model.paymentinfo.PaymentInformation
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.util.Environment
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

class PaymentServiceImpl(
    private val environment: Environment,
    private val httpClient: HttpClient
) : PaymentService {

    override suspend fun getPaymentInformation(paymentIntentId: String): PaymentInformation {
        return httpClient.get<PaymentInformation> {
            // The base URL must end with a slash: a base ending "/api/" with id "abc" gives
            // "/api/client/payments/intents/abc".
            url(environment.getBaseUrl() + "client/payments/intents/" + paymentIntentId)
            contentType(ContentType.Application.Json)
        }
    }
}
