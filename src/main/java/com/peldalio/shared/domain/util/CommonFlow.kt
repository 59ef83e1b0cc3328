/*
 * Wraps a Flow so callers can collect it through a plain callback, and delegates every Flow member
 * to the wrapped flow.
 */
package com.peldalio.shared.domain.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommonFlow<T>(
    private val origin: Flow<T>
) : Flow<T> by origin {

    fun collectCommon(scope: CoroutineScope? = null, callback: (T) -> Unit) {
        onEach {
            callback.invoke(it)
        }.launchIn(scope ?: CoroutineScope(Dispatchers.Main))
    }
}
