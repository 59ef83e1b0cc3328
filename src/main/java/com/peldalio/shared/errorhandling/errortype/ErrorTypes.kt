/*
 * Each failure kind passes its code and message to AppException and leaves details empty, so its
 * errors list is exactly [message]. Only UnexpectedException and UnAuthorizedException keep an
 * underlying throwable as the cause.
 */
package com.peldalio.shared.errorhandling.errortype

import com.peldalio.shared.errorhandling.AppException

/** The payment SDK's failure kinds, each carrying its code and message. */
class NoConnectionException(code: Int, message: String) : AppException(code = code, message = message)

class TimeOutException(code: Int, message: String) : AppException(code = code, message = message)

class UnexpectedException(throwable: Throwable, code: Int, message: String) :
    AppException(code = code, message = message, throwable = throwable)

class UnAuthorizedException(code: Int, message: String, throwable: Throwable) :
    AppException(code = code, message = message, throwable = throwable)
