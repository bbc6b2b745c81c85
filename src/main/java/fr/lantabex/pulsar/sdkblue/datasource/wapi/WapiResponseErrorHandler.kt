/*
 * Turns failed WAPI calls into errors on the request's emitter. HTTP error responses are logged,
 * wrapped in a WapiServiceError and passed on to the exception path. Only calls that were not
 * cancelled reach the emitter.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi

import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.comm.extension.okhttp.isJson
import fr.lantabex.pulsar.sdkblue.datasource.BlueError

import io.reactivex.rxjava3.core.ObservableEmitter

import okhttp3.Call
import okhttp3.Response

import timber.log.Timber

internal class WapiResponseErrorHandler<R : Any>(
    private val objectMapper: ObjectMapper
) : ResponseErrorHandler<R> {

    /**
     * The body is read into a string once, because it can only be consumed one time, and a missing
     * body becomes an empty string.
     */
    override fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>) {
        val body = response.body?.string() ?: ""

        if (call.isCanceled()) Timber.w("Response body cancel : $body")
        else Timber.e("Response body: $body")

        // Only a JSON body is parsed into a BlueError; any other content type gives a
        // WapiServiceError whose error is null.
        handleError(
            call, if (response.isJson()) WapiServiceError(
                objectMapper.readValue(
                    body,
                    BlueError::class.java
                )
            ) else WapiServiceError(), emitter
        )
    }

    override fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>) {
        // For a cancelled call the failure is only logged as a warning and the emitter gets
        // nothing.
        if (call.isCanceled()) Timber.w(
            exception, "Error for request: " + call.request().method
                    + " " + call.request().url
        )
        else {
            Timber.e(
                exception, "Error for request: " + call.request().method
                        + " " + call.request().url
            )
            emitter.onError(exception)
        }
    }
}
