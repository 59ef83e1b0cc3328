package com.peldalio.shared.datasource.network

import cn.decodeFromString
import com.peldalio.shared.errorhandling.NetworkApiErrorResponseModel
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import hn.Json
import lj.HttpClient
import mj.receive
import pj.Android
import net.jalvovia.client.HttpResponseValidator
import net.jalvovia.client.ResponseException
import rj.JsonFeature
import app.network.serialization.KotlinxSerializer
import tj.LogLevel
import tj.Logging

internal class KtorClientFactory() {
  fun build(enableLogs: Boolean): HttpClient {
    // Unknown keys are skipped, so extra fields from the server don't fail decoding.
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
            // Only ResponseException causes are decoded; other causes pass through unchanged. The
            // body is parsed with the same Json, so error, code and message may each be null.
            val errorMsg = jsonSerializer.decodeFromString<NetworkApiErrorResponseModel>(String(it.response.receive<ByteArray>()))
            throw NetworkErrorMapper().mapServerError(
              errorCode = errorMsg.error?.code,
              errorMessage = errorMsg.error?.message,
              cause = it,
            )
          }
        }
      }
    }
  }
}
