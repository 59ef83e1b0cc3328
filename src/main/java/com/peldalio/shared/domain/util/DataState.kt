/*
 * Pairs an optional payload with a loading flag. The factories build either a data state, which is
 * not loading, or a loading state whose data is null.
 */
package com.peldalio.shared.domain.util

data class DataState<T>(
    val data: T? = null,
    val isLoading: Boolean = false
) {
    companion object {
        fun <T> data(data: T? = null) = DataState(data = data)
        fun <T> loading() = DataState<T>(isLoading = true)
    }
}
