/*
 * Serializable error body; SerialName maps the serialized status key onto the code property.
 */
package com.peldalio.shared.errorhandling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkErrorModel(
    @SerialName("status") val code: Int,
    val message: String?,
    val errors: List<DetailError>?
)
