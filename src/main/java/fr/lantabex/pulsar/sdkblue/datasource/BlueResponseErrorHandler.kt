/*
 * Turns failed HTTP calls into Rx errors. A non-success response is logged with its body and
 * turned into an exception: a parsed error list when the response is JSON, or an empty service
 * error otherwise. That exception is handed to the exception overload, which logs it and signals
 * it to the emitter unless the call was cancelled.
 */
package fr.lantabex.pulsar.sdkblue.datasource

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.comm.extension.okhttp.isJson
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.HabilitationException
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

internal class BlueResponseErrorHandler<R : Any>(private val objectMapper: ObjectMapper) : ResponseErrorHandler<R> {

    private fun parseErrorBody(responseBody: String): Exception {
        val errorList = objectMapper.readValue(responseBody, ErrorList::class.java)

        // Only a single-entry list with code NoSubscription becomes a HabilitationException; two
        // entries, even if one is NoSubscription, give a BlueServiceError.
        return if (errorList.errors.size == 1) {
            val blueError = errorList.errors[0]
            when (blueError.code) {
                "NoSubscription" -> HabilitationException(blueError.code, blueError.message)
                else -> BlueServiceError(errorList)
            }
        } else {
            BlueServiceError(errorList)
        }
    }

    override fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>) {
        // The body is read once here, so it must not have been consumed before; a missing body is
        // treated as empty text. A JSON body that fails to parse throws out of this method instead
        // of emitting.
        val body = response.body?.string() ?: ""
        if (call.isCanceled()) {
            Timber.w("Response body cancel : $body")
        } else {
            Timber.e("Response body: $body")
        }

        handleError(call, if (response.isJson()) {
            parseErrorBody(body)
        } else {
            BlueServiceError()
        }, emitter)
    }

    override fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>) {
        if (call.isCanceled()) {
            Timber.w(exception, "Error for request: ${call.request().method} ${call.request().url}")
        } else {
            Timber.e(exception, "Error for request: ${call.request().method} ${call.request().url}")
            emitter.onError(exception)
        }
    }
}
