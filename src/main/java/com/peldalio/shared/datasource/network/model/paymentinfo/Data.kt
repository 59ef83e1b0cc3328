/*
 * Maps the snake_case keys next_action and action_data onto nullable Kotlin properties for
 * kotlinx.serialization.
 */
package com.peldalio.shared.datasource.network.model.paymentinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    @SerialName("next_action")
    val nextAction: String?,
    @SerialName("action_data")
    val actionData: ActionData?,
)
