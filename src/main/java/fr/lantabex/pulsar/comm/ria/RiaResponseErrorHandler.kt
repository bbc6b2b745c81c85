/*
 * Logs each failed request with its method and URL, then passes the failure to the Rx emitter as
 * an error. A response the caller treats as failed becomes a generic exception and goes through
 * the exception handler, so both paths log and emit the same way.
 */
package fr.lantabex.pulsar.comm.ria

import fr.lantabex.pulsar.comm.ResponseErrorHandler
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

class RiaResponseErrorHandler<R : Any> : ResponseErrorHandler<R> {
    override fun handleError(
        call: Call,
        exception: Exception,
        emitter: ObservableEmitter<R>
    ) {
        Timber.e(exception, "Error for request: ${call.request().method} ${call.request().url}")
        emitter.onError(exception)
    }

    override fun handleError(
        call: Call,
        response: Response,
        emitter: ObservableEmitter<R>
    ) {
        handleError(call, Exception("An error occurred on RIA"), emitter)
    }
}
