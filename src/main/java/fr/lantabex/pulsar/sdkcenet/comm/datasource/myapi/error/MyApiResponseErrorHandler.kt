/*
 * Turns failed OkHttp responses into MyApiException errors on an RxJava emitter. The response path
 * reads and logs the body, wraps it as parsed JSON errors or raw text, then passes it to the
 * exception path, which emits only for calls not cancelled.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.error

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.ResponseErrorHandler
import fr.lantabex.pulsar.comm.extension.okhttp.isJson
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import timber.log.Timber

class MyApiResponseErrorHandler<R : Any>(
    private val objectMapper: ObjectMapper
) : ResponseErrorHandler<R> {

    @Throws(IOException::class)
    override fun handleError(call: Call, response: Response, emitter: ObservableEmitter<R>) {
        val body = response.body
        // string() consumes the body, so it is read once here and reused below.
        val responseBody = body?.string() ?: ""
        if (call.isCanceled()) {
            Timber.w("Response body cancel : $responseBody")
        } else {
            Timber.e("Response body: $responseBody")
        }

        if (response.isJson()) {
            // A body that does not fit MyApiErrors makes Jackson throw out of this method.
            val myApiError = objectMapper.readValue(responseBody, MyApiErrors::class.java)
            handleError(call, MyApiException(response, myApiError), emitter)
        } else {
            handleError(call, MyApiException(response.code, responseBody), emitter)
        }
    }

    override fun handleError(call: Call, exception: Exception, emitter: ObservableEmitter<R>) {
        // Cancelled calls are only logged; the emitter gets no error from here.
        if (call.isCanceled()) {
            Timber.w(exception, "Error for request: ${call.request().method} ${call.request().url}")
        } else {
            Timber.e(exception, "Error for request: ${call.request().method} ${call.request().url}")
            emitter.onError(exception)
        }
    }
}
