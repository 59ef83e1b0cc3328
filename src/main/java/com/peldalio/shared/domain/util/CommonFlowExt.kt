package com.peldalio.shared.domain.util

import kotlinx.coroutines.flow.Flow

/** Wraps a flow so platform code can collect it with a callback. */
fun <T> Flow<T>.asCommonFlow(): CommonFlow<T> = CommonFlow(this)
