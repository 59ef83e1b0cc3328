/*
 * Converts failures into AppException values. mapThrowable picks a subtype and a fixed user-facing
 * message from the HTTP status when given a Ktor ResponseException. mapServerError instead picks
 * by a numeric code that the caller supplies. The mapper holds no state, so its methods can be
 * called in any order.
 */
package com.peldalio.shared.errorhandling

import com.peldalio.shared.errorhandling.errortype.NoConnectionException
import com.peldalio.shared.errorhandling.errortype.TimeOutException
import com.peldalio.shared.errorhandling.errortype.UnAuthorizedException
import com.peldalio.shared.errorhandling.errortype.UnexpectedException
import io.ktor.client.features.ResponseException
import io.ktor.http.HttpStatusCode

internal class NetworkErrorMapper {

    /**
     * Any throwable that is not a ResponseException falls to the last branch and becomes
     * UnexpectedException with code -102, keeping the original throwable.
     */
    fun mapThrowable(throwable: Throwable): AppException {
        return when (throwable) {
            is ResponseException -> {
                // Maps the failed response's status to an app-level error
                when (throwable.response.status) {
                    // Status 503 gives NoConnectionException (-101) and status 504 gives
                    // TimeOutException (-100); neither passes the original throwable on.
                    HttpStatusCode.ServiceUnavailable -> NoConnectionException(
                        code = NO_CONNECTION,
                        message = "Can't connect to the internet, check your connection and try again"
                    )

                    HttpStatusCode.GatewayTimeout -> TimeOutException(
                        code = TIME_OUT,
                        message = "Looks like the server is taking too long to respond, please try again later"
                    )

                    HttpStatusCode.InternalServerError -> UnexpectedException(
                        throwable = throwable,
                        code = UNEXPECTED,
                        message = "The application has encountered an unknown error"
                    )

                    else -> UnexpectedException(
                        throwable = throwable,
                        code = UNEXPECTED,
                        message = "The application has encountered an unknown error"
                    )
                }
            }

            else -> UnexpectedException(
                throwable = throwable,
                code = UNEXPECTED,
                message = "The application has encountered an unknown error"
            )
        }
    }

    /**
     * Code 30001 gives UnAuthorizedException, using message if non-null; any other code, null
     * included, gives AppException with title and details (null becomes empty), dropping code and
     * message.
     */
    fun mapServerError(
        code: Int?,
        message: String? = null,
        details: List<String>? = emptyList(),
        title: String? = null,
        throwable: Throwable
    ): AppException {
        return when (code) {
            UNAUTHORIZED -> UnAuthorizedException(
                code = code,
                message = message ?: "The application has encountered an unknown error",
                throwable = throwable
            )

            else -> AppException(
                details = details ?: emptyList(),
                title = title,
                throwable = throwable
            )
        }
    }

    /**
     * The negative codes are set only by mapThrowable; 30001 is only compared against
     * mapServerError's code.
     */
    companion object {
        private const val NO_CONNECTION: Int = -101
        private const val TIME_OUT = -100
        private const val UNEXPECTED = -102
        private const val UNAUTHORIZED: Int = 30001
    }
}
