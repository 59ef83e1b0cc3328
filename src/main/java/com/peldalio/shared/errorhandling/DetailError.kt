/*
 * Serializable single detail message; NetworkErrorModel carries a list of these.
 */
package com.peldalio.shared.errorhandling

import kotlinx.serialization.Serializable

@Serializable
data class DetailError(
    val detail : String
)
