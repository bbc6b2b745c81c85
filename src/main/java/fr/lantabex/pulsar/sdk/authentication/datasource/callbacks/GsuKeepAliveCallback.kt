/*
 * Handles keep-alive responses by completing without emitting a value when the status is exactly
 * 200 and signalling SessionExpiredException otherwise; since handleRedirect calls handleSuccess,
 * a 302 or 303 also ends as SessionExpiredException, as does a 204.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionExpiredException
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Response

internal open class GsuKeepAliveCallback(
    emitter: ObservableEmitter<Unit>,
    objectMapper: ObjectMapper,
) : GenericCallback<Unit>(emitter, objectMapper) {

    override fun parseResponse(response: Response) =
        onKeepAliveResponse(response)

    override fun handleSuccess(response: Response) {
        if (response.code == 200) {
            emitter.onComplete()
        } else {
            emitter.onError(SessionExpiredException())
        }
    }

    open fun onKeepAliveResponse(response: Response) {}
}
