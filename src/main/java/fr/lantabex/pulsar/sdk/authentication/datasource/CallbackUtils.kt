package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.configuration.AppCredentials
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericCallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single

/**
 * A GenericCallback with a no-op handler.
 */
internal fun emptyCallback(emitter: ObservableEmitter<Unit>, objectMapper: ObjectMapper) = GenericCallback.createCallback(emitter, objectMapper) {}

/**
 * Single fed by one callback: its first emitted value, or its error.
 */
internal fun <T : Any> createSingle(creator: (emitter: ObservableEmitter<T>) -> Unit): Single<T> = Observable.create(creator).firstOrError()

/**
 * Completable that ends when the callback completes or fails; emitted values are ignored.
 */
internal fun <T : Any> createCompletable(creator: (emitter: ObservableEmitter<T>) -> Unit): Completable = Observable.create(creator).ignoreElements()

/**
 * Base64 of the two credentials joined by a colon.
 */
internal fun Base64Encoder.encodeCredentials(credentials: AppCredentials) = encodeString("${credentials.clientId}:${credentials.clientSecret}")
