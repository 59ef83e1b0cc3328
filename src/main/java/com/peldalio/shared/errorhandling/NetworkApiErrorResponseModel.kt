/*
 * Serializable envelope whose nullable error field holds a NetworkErrorModel.
 */
package com.peldalio.shared.errorhandling

import kotlinx.serialization.Serializable

@Serializable
data class NetworkApiErrorResponseModel(
    val error: NetworkErrorModel?
)
