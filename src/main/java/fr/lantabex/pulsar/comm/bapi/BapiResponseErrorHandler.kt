/*
 * Turns failed HTTP responses and call exceptions into logged errors for an Rx emitter. The
 * response variant reads the body, wraps it in a BAPIException and delegates to the exception
 * variant, which is the only place the emitter is signalled.
 */
package fr.lantabex.pulsar.comm.bapi

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.model.error.BAPIErrors
import fr.lantabex.pulsar.comm.extension.okhttp.isJson
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

internal class BapiResponseErrorHandler<R : Any>(private val objectMapper: ObjectMapper) : ResponseErrorHandler<R> {

    override fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>) {
        // The body can be read only once, so it is kept in a string and reused for both logging
        // and parsing, and a missing body becomes empty.
        val message = response.body?.string() ?: ""
        if (call.isCanceled()) {
            Timber.d("Response body cancel : $message")
        } else {
            Timber.e("Response body: $message")
        }
        if (response.isJson()) {
            // A JSON body is parsed as a structured error list, while a non-JSON body is kept as
            // raw text with the status code.
            val bapiErrors = objectMapper.readValue(message, BAPIErrors::class.java)
            handleError(call, BAPIException(response, bapiErrors), emitter)
        } else {
            handleError(call, BAPIException(response.code, message), emitter)
        }
    }

    override fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>) {
        // Cancelled calls are only logged as warnings, and the emitter receives no error.
        if (call.isCanceled()) {
            Timber.w(exception, "Error for request: ${call.request().method} ${call.request().url}")
        } else {
            if (exception is MismatchedInputException) {
                Timber.w(exception, "Error for request: ${call.request().method} ${call.request().url}")
            } else {
                Timber.e(exception, "Error for request: ${call.request().method} ${call.request().url}")
            }
            emitter.onError(exception)
        }
    }
}
