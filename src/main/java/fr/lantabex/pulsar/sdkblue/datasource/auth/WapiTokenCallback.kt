package fr.lantabex.pulsar.sdkblue.datasource.auth

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericParsingCallback
import okhttp3.Response
import timber.log.Timber

class WapiTokenCallback protected constructor() :
    GenericParsingCallback<Unit>(object : TypeReference<Unit>() {}) {

    // A redirect counts as success: one Unit is emitted and the stream completes. The Location
    // header is only logged.
    override fun handleRedirect(response: Response) {
        val redirectLocation = response.header("Location")
        Timber.d("Authorize redirect: $redirectLocation")
        emitter.onNext(Unit)
        emitter.onComplete()
    }
}
