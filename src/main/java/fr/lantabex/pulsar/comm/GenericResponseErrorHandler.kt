/*
 * Reports failed HTTP calls to an Rx emitter and logs the request method and URL. A failed
 * response is turned into a generic exception that names the API, then handled like any other
 * exception.
 */
package fr.lantabex.pulsar.comm

import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

class GenericResponseErrorHandler<R : Any>(private val api: String): ResponseErrorHandler<R>{
    override fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>) {
        handleError(call, Exception("An error occurred with $api API"), emitter)
    }

    override fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>) {
        // A cancelled call is only logged as a warning and never signals the emitter, so
        // subscribers receive no error from it.
        if (call.isCanceled()) Timber.w(exception, "Error for request: ${call.request().method} ${call.request().url}")
        else  {
            Timber.e(exception, "Error for request: ${call.request().method} ${call.request().url}")
            emitter.onError(exception)
        }
    }


}
