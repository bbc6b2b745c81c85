/*
 * Reports failed Meniga calls to an Rx emitter. An HTTP error response has its body logged, at
 * debug level if the call was cancelled and at error level otherwise. It is then wrapped in a
 * BAPIException carrying the status code and passed to the exception overload, which decides
 * whether the emitter sees it.
 */
package fr.lantabex.pulsar.comm.meniga

import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

class MenigaResponseErrorHandler<R : Any> : ResponseErrorHandler<R> {

    @Throws(IOException::class)
    override fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>) {
        if (call.isCanceled()) {
            Timber.d("Response body Cancel : ${response.body?.string() ?: ""}")
        } else {
            Timber.e("Response body: ${response.body?.string() ?: ""}")
        }
        handleError(call, BAPIException(response.code, "An error occurred on Meniga"), emitter)
    }

    override fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>) {
        // A cancelled call is only logged as a warning and nothing is emitted, so its subscriber
        // gets no error from this handler.
        if (call.isCanceled()) {
            Timber.w(exception, "Error for request: " + call.request().method + " " + call.request().url.toString())
        } else {
            Timber.e(exception, "Error for request: " + call.request().method + " " + call.request().url.toString())
            emitter.onError(exception)
        }
    }
}
