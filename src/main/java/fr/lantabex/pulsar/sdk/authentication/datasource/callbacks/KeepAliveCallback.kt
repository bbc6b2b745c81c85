package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionExpiredException
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Response

internal open class KeepAliveCallback(
    emitter: ObservableEmitter<Unit>,
    objectMapper: ObjectMapper
) : GenericCallback<Unit>(emitter, objectMapper) {

    /**
     * The session counts as alive only when the body contains both markers. A missing or empty
     * body gives SessionExpiredException, and success emits no value, only completion.
     */
    override fun handleSuccess(response: Response) {
        val responseBody = response.body?.string() ?: ""
        if (!responseBody.contains("dacs_keepalive_success") || !responseBody.contains("true")) {
            emitter.onError(SessionExpiredException())
        } else {
            emitter.onComplete()
        }
    }

    override fun parseResponse(response: Response) {
        onParsed(response)
    }

    open fun onParsed(response: Response) {

    }
}
