/*
 * Serializable active transaction with a nullable id and message list; neither has a default, so
 * both keys must be present.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveTransaction(
    @SerialName("external_action_message")
    val externalActionMessage: List<String>?,
    @SerialName("id")
    val id: String?
)
