/*
 * Holds a numeric code and a message; both properties accept null.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val code: Int?,
    val message: String?,
)
