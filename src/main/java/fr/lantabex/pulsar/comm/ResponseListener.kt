/*
 * Turns an OkHttp callback into Rx emitter events: the status code picks a handler, successes
 * decode the body with the given TypeReference and stamp a ResponseStatus on it, and failures,
 * thrown or HTTP, go to the ResponseErrorHandler. 403 bodies are read as structured errors, 502
 * and 503 become HTML error exceptions, and a 302 can surface as a RedirectionResource. The body
 * is closed after each response.
 */
package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.comm.ResponseStatus.ACCEPTED
import fr.lantabex.pulsar.comm.ResponseStatus.COMPLETE
import fr.lantabex.pulsar.comm.ResponseStatus.EMPTY
import fr.lantabex.pulsar.comm.ResponseStatus.PARTIAL
import fr.lantabex.pulsar.comm.ResponseStatus.UNKNOWN
import fr.lantabex.pulsar.comm.bapi.error.AuthorizationStepUpException
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.ExceptionCodeEnum
import fr.lantabex.pulsar.comm.bapi.model.error.BAPIErrors
import fr.lantabex.pulsar.comm.errors.GatewayError
import fr.lantabex.pulsar.comm.errors.GatewayException
import fr.lantabex.pulsar.comm.errors.HTMLErrorPageException
import fr.lantabex.pulsar.comm.errors.HttpException

import io.reactivex.rxjava3.core.ObservableEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import timber.log.Timber

class ResponseListener<R : RestResource>(
        private val emitter: ObservableEmitter<R>,
        private val resourceType: TypeReference<*>?,
        private val objectMapper: ObjectMapper,
        private val errorHandler: ResponseErrorHandler<R>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        errorHandler.handleError(call, e, emitter)
    }

    override fun onResponse(call: Call, response: Response) {
        Timber.d("Response ${response.code} received for ${call.request().url}")
        try {
            // Other redirect codes, such as 301 or 307, fall to the else branch and are reported
            // as HTTP errors.
            when (response.code) {
                in 200..299 -> handleSuccess(response)
                302 -> handleRedirect(call, response)
                403 -> handleGatewayError(call, response)
                502, 503 -> handleHtmlError(call, response)
                else -> errorHandler.handleError(call, response, emitter)
            }
        } catch (e: Exception) {
            // Parse failures, a missing step-up token and any IOException from the response error
            // handler all land here as exception errors.
            errorHandler.handleError(call, e, emitter)
        } finally {
            response.body?.close()
            Timber.d("Response processed for ${call.request().url}")
        }

    }

    private fun handleRedirect(call: Call, response: Response) {
        val location = response.header("Location")
        Timber.d(location)
        // The caller must have asked for exactly RedirectionResource and Location must be
        // non-empty; otherwise the 302 goes down the response error path.
        if (resourceType == null || resourceType.type != RedirectionResource::class.java || location == null || location.isEmpty()) {
            errorHandler.handleError(call, response, emitter)
        } else {
            // No onComplete follows, so only consumers that stop at the first item, such as
            // firstOrError, finish here.
            emitter.onNext(RedirectionResource(location) as R)
        }
    }

    private fun handleSuccess(response: Response) {
        val stringResponse = response.body?.string() ?: ""
        Timber.d(stringResponse)
        resourceType?.also {
            // For example, 201 or 203 map to UNKNOWN, while 204 is EMPTY.
            val responseStatus = when (response.code) {
                200 -> COMPLETE
                202 -> ACCEPTED
                204 -> EMPTY
                206 -> PARTIAL
                else -> UNKNOWN
            }

            // A null resourceType, or EMPTY with any other type, emits nothing before onComplete;
            // EmptyResource is emitted for any 2xx. Decoded values that are not RestResource fail
            // the cast and reach the error handler.
            if (responseStatus != EMPTY && it.type != EmptyResource::class.java) {
                emitter.onNext(objectMapper.readValue(stringResponse, it).also { resource ->
                    (resource as RestResource).restStatus = responseStatus
                } as R)
            } else if (it.type == EmptyResource::class.java) {
                emitter.onNext(EmptyResource as R)
            }
        }
        emitter.onComplete()
    }

    private fun handleGatewayError(call: Call, response: Response) {
        val stringResponse = response.body?.string() ?: ""
        // Unparseable bodies become null instead of failing, so they fall through to a plain
        // HttpException carrying the raw text.
        val body = try {
            objectMapper.readTree(stringResponse)
        } catch (e: IOException) {
            null
        }

        // An errors array wins over a code field when a body has both.
        val exception: Exception = when {
            body != null && body.has("errors") -> buildError(body, response)
            body != null && body.has("code") -> GatewayException(objectMapper.treeToValue(body, GatewayError::class.java))
            else -> {
                HttpException(call.request().url.toString(), response.code, stringResponse)
            }
        }

        errorHandler.handleError(call, exception, emitter)
    }

    private fun buildError(
            body: JsonNode,
            response: Response
    ): Exception {
        // A missing or empty errors list gives a null first error, hence a BAPIException.
        val errors =
                objectMapper.treeToValue(body, BAPIErrors::class.java)?.errors
        val error = errors?.firstOrNull()

        return when (error?.code) {
            ExceptionCodeEnum.INSUFFICIENT_AUTH_LEVEL.code -> {
                // The step-up token header is required; without it the IllegalStateException
                // reaches onResponse's catch and is reported instead.
                AuthorizationStepUpException(
                        error,
                        response.header("X-StepUp-Token")
                                ?: throw IllegalStateException("No authentication token")
                )
            }
            else -> BAPIException(response.code, errors)
        }
    }

    private fun handleHtmlError(
            call: Call,
            response: Response
    ) {
        errorHandler.handleError(call, HTMLErrorPageException(response), emitter)
    }
}
