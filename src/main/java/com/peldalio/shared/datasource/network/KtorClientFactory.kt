/*
 * Builds the HTTP client used for network calls on the Android engine, with kotlinx JSON bodies
 * and, on request, full traffic logging. The one Json instance serves both response decoding and
 * the error path. When a response fails validation, its body is decoded into an error model, and
 * the code and message are passed to NetworkErrorMapper, whose result is thrown in place of the
 * original exception.
 */
package com.peldalio.shared.datasource.network

import kotlinx.serialization.decodeFromString
import com.peldalio.shared.errorhandling.NetworkApiErrorResponseModel
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import kotlinx.serialization.json.Json
import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.engine.android.Android
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.ResponseException
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging

internal class KtorClientFactory() {
  fun build(enableLogs: Boolean): HttpClient {
    // ignoreUnknownKeys lets responses carry fields that the models do not declare without failing
    // decoding.
    val jsonSerializer = Json {
      ignoreUnknownKeys = true
    }
    val kotlinSerializer = KotlinxSerializer(jsonSerializer)
    return HttpClient(Android) {
      if (enableLogs) {
        install(Logging) {
          this.level = LogLevel.ALL
        }
      }
      install(JsonFeature) {
        serializer = kotlinSerializer
      }
      HttpResponseValidator {
        // Error responses are parsed and rethrown as mapped server errors
        handleResponseException { cause ->
          (cause as? ResponseException)?.let {
            // The raw body bytes are decoded with the shared Json; a body that does not fit the
            // error model makes decodeFromString throw before any mapping happens.
            val errorMsg = jsonSerializer.decodeFromString<NetworkApiErrorResponseModel>(String(it.response.receive<ByteArray>()))
            throw NetworkErrorMapper().mapServerError(
              code = errorMsg.error?.code,
              message = errorMsg.error?.message,
              throwable = it,
            )
          }
        }
      }
    }
  }
}
