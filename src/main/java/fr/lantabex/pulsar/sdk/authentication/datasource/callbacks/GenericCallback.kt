/*
 * Adapts OkHttp's async Callback to an RxJava ObservableEmitter, turning each response into one
 * emitted value or one error. onResponse picks the path by status: 2xx with JSON or JavaScript
 * content goes to handleSuccess, which parses via the subclass's parseResponse; 302 and 303 reuse
 * that success path; everything else becomes a typed exception through handleError. Subclasses
 * supply parsing and may override the success, redirect and error steps; createCallback builds one
 * from a plain String parser.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.model.error.BAPIErrors
import fr.lantabex.pulsar.comm.errors.BadRequestError
import fr.lantabex.pulsar.comm.errors.GatewayError
import fr.lantabex.pulsar.comm.errors.GatewayException
import fr.lantabex.pulsar.comm.errors.HTMLErrorPageException
import fr.lantabex.pulsar.comm.errors.HttpException
import fr.lantabex.pulsar.comm.extension.okhttp.isJavascript
import fr.lantabex.pulsar.comm.extension.okhttp.isJson
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.AuthenticationServerException
import fr.lantabex.pulsar.sdk.authentication.datasource.errors.IcgException
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

internal abstract class GenericCallback<R : Any>(
    protected val emitter: ObservableEmitter<R>,
    protected val objectMapper: ObjectMapper,
) : Callback {

    companion object {
        fun <T : Any> createCallback(
            emitter: ObservableEmitter<T>,
            mapper: ObjectMapper,
            parse: (String) -> T,
        ): GenericCallback<T> {
            return object : GenericCallback<T>(emitter, mapper) {
                @Throws(IOException::class)
                override fun parseResponse(response: Response): T {
                    // Any exception from the body read or from parse escapes to onResponse's catch
                    // and is emitted as an error.
                    val data = response.body?.string() ?: throw IllegalStateException("Incorrect response format")
                    return parse(data)
                }
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        handleError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val httpCode = response.code
            when {
                // Example: a 201 with a JSON content type goes to parsing, while a 200 with an
                // HTML or plain text type becomes an HTMLErrorPageException.
                httpCode in 200..299 -> {
                    when {
                        response.isJson() || response.isJavascript() -> {
                            handleSuccess(response)
                        }
                        else -> {
                            handleError(createHtmlErrorException(response))
                        }
                    }
                }
                // Other 3xx codes, such as 304, fall to createException along with 4xx and 5xx.
                httpCode == 302 || httpCode == 303 -> handleRedirect(response)
                else -> handleError(createException(response))
            }
        } catch (e: Exception) {
            // Parse and mapping failures from any branch reach the emitter as errors instead of
            // being lost in the OkHttp callback.
            handleError(e)
        } finally {
            // Closes the body on every path, including after it was read to a string.
            response.body?.close()
        }
    }

    @Throws(IcgException::class, IOException::class)
    abstract fun parseResponse(response: Response): R

    @Throws(IcgException::class, IOException::class)
    open fun handleSuccess(response: Response) {
        emitter.onNext(parseResponse(response))
        // One onNext then onComplete: the stream carries a single value.
        emitter.onComplete()
    }

    @Throws(IcgException::class, IOException::class)
    open fun handleRedirect(response: Response) {
        handleSuccess(response)
    }

    open fun handleError(e: Exception) {
        Timber.e(e, "Error response")
        emitter.onError(e)
    }

    @Throws(IOException::class)
    private fun createException(response: Response): Exception {
        // The body is read once here and reused both for JSON inspection and as the HttpException
        // payload.
        val body = response.body?.string() ?: ""
        return if (response.isJson()) {
            val errorBody = objectMapper.readTree(body)
            // Keys are tested in order, so the first match wins: {"errors":[…],"code":1} becomes a
            // BAPIException, {"code":"X"} a GatewayException, {"error":"invalid_grant"} an
            // AuthenticationServerException, and JSON with none of these a plain HttpException.
            if (errorBody.has("errors")) {
                BAPIException(response, objectMapper.treeToValue(errorBody, BAPIErrors::class.java))
            } else if (errorBody.has("code")) {
                GatewayException(objectMapper.treeToValue(errorBody, GatewayError::class.java))
            } else if (errorBody.has("error")) {
                AuthenticationServerException(objectMapper.treeToValue(errorBody, BadRequestError::class.java))
            } else {
                HttpException(
                    url = response.request.url.toString(),
                    httpStatus = response.code,
                    response = body,
                )
            }
        } else {
            HttpException(
                url = response.request.url.toString(),
                httpStatus = response.code,
                response = body,
            )
        }
    }

    @Throws(IOException::class)
    private fun createHtmlErrorException(response: Response): HTMLErrorPageException {
        return HTMLErrorPageException(response)
    }
}

/**
 * A callback that reads the JSON body of a successful response as a [T].
 */
internal inline fun <reified T : Any> createGenericCallback(
    emitter: ObservableEmitter<T>,
    objectMapper: ObjectMapper,
): GenericCallback<T> = GenericParsingCallback(emitter, objectMapper, object : TypeReference<T>() {})
