/*
 * Serializable holder for an optional active transaction; a missing active_transaction key decodes
 * to null.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionData(
    @SerialName("active_transaction")
    val activeTransaction: ActiveTransaction? = null
)
