package fr.lantabex.pulsar.comm

import io.reactivex.rxjava3.core.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

/**
 * ResponseListener passes every failure here and never calls onError itself, so the handler
 * decides how the stream ends.
 */
interface ResponseErrorHandler<R : Any> {

    /**
     * Error that prevented the request to be sent or the response to be received/read,
     * or an error built from the response body
     */
    fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>)

    /**
     * HTTP Error like 401, 404,...
     */
    @Throws(IOException::class)
    fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>)
}
