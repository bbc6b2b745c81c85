/*
 * Reports an authorize step that answers with a redirect as success: the redirect target is only
 * logged, and the emitter gets one Unit followed by completion.
 */
package fr.lantabex.pulsar.sdkblue.datasource.auth

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.rxjava3.core.ObservableEmitter
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericParsingCallback
import okhttp3.Response
import timber.log.Timber

internal class WapiTokenCallback(emitter: ObservableEmitter<Unit>, objectMapper: ObjectMapper) :
    GenericParsingCallback<Unit>(emitter, objectMapper, object : TypeReference<Unit>() {}) {

    override fun handleRedirect(response: Response) {
        val redirectLocation = response.header("Location")
        Timber.d("Authorize redirect: $redirectLocation")
        // onNext comes before onComplete, so subscribers see one value before the stream ends.
        emitter.onNext(Unit)
        emitter.onComplete()
    }
}
