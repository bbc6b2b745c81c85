package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.configuration.AppCredentials
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericCallback
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * A GenericCallback with a no-op handler.
 */
internal fun <T> emptyCallback(emitter: ObservableEmitter<T>, objectMapper: ObjectMapper) = GenericCallback(emitter, objectMapper) {}

/**
 * Base64 of the two credentials joined by a colon.
 */
internal fun Base64Encoder.encodeCredentials(credentials: AppCredentials) = encodeString("${credentials.clientSecret}:${credentials.clientId}")
