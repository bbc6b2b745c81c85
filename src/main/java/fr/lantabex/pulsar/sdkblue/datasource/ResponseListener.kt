/*
 * OkHttp callback that bridges one call's outcome to an Rx emitter. Success codes are deserialized
 * into the requested type and emitted before completion. Redirects are reported as a
 * RedirectionException with an absolute location. Any other status, transport failure or exception
 * thrown during handling goes to the injected ResponseErrorHandler.
 */
package fr.lantabex.pulsar.sdkblue.datasource

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.EmptyResource
import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.sdkblue.datasource.auth.RedirectionException
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

internal class ResponseListener<R : Any>(private val emitter: ObservableEmitter<R>,
                                         private val resourceType: TypeReference<R>?,
                                         private val objectMapper: ObjectMapper,
                                         private val errorHandler: ResponseErrorHandler<R>): Callback {

    private fun handleResponse(response: Response) {
        val body = response.body?.string() ?: ""
        Timber.d(body)
        // With no resource type, the body is only logged and the emitter completes without a
        // value.
        if (resourceType != null) {
            // Only EMPTY affects the outcome. A 204, or an EmptyResource type, emits the
            // EmptyResource singleton without parsing the body, while 201 or 206 is parsed as
            // usual.
            val responseStatus = when (response.code) {
                200 -> ResponseStatus.COMPLETE
                204 -> ResponseStatus.EMPTY
                206 -> ResponseStatus.PARTIAL
                else -> ResponseStatus.UNKNOWN
            }
            if (responseStatus == ResponseStatus.EMPTY || resourceType.type == EmptyResource::class.java) {
                emitter.onNext(EmptyResource as R)
            } else {
                val result = objectMapper.readValue(body, resourceType)
                emitter.onNext(result)
            }
        }
        emitter.onComplete()
    }

    private fun handleRedirect(response: Response) {
        var redirectionUri = response.header("Location") ?: ""
        if (redirectionUri.startsWith("/")) {
            val url = response.request.url
            redirectionUri = "${url.scheme}://${url.host}:${url.port}$redirectionUri"
        }
        emitter.onError(RedirectionException(redirectionUri))
        emitter.onComplete()
    }

    override fun onFailure(call: Call, e: IOException) {
        errorHandler.handleError(call, e, emitter)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val code = response.code
            when (code) {
                in 200..299 -> handleResponse(response)
                in 300..399 -> handleRedirect(response)
                else -> errorHandler.handleError(call, response, emitter)
            }
        } catch (e: Exception) {
            errorHandler.handleError(call, e, emitter)
        } finally {
            // Closing in finally releases the connection even when parsing or the error handler
            // throws.
            response.body?.close()
        }
    }
}
