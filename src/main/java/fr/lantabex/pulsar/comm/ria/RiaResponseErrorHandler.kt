package fr.lantabex.pulsar.comm.ria

import fr.lantabex.pulsar.comm.ResponseErrorHandler
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

class RiaResponseErrorHandler<R : Any> : ResponseErrorHandler<R> {
    override fun handleFailure(
        call: Call,
        exception: Exception,
        emitter: ObservableEmitter<*>
    ) {
        Timber.e(exception, "Error for request: ${call.request().method} ${call.request().url}")
        // Terminates the stream, so nothing is emitted after this.
        emitter.onError(exception)
    }

    override fun handleErrorResponse(
        call: Call,
        response: Response,
        emitter: ObservableEmitter<*>
    ) {
        // Status and body are not passed on; subscribers get a generic exception.
        handleFailure(call, Exception("An error occurred on RIA"), emitter)
    }
}
