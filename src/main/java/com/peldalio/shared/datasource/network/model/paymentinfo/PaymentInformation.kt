/*
 * Groups the paging fields next, previous and count with nested Data and Status; every field may
 * be null.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInformation(
    val next: String?,
    val data: Data?,
    val previous: String?,
    val count: Int?,
    val status: Status?,
)
