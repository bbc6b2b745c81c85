package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.authentication.datasource.response.InitAuthResponse
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Response
import timber.log.Timber

internal class InitAuthSequenceCallback(
    emitter: ObservableEmitter<InitAuthResponse>,
    objectMapper: ObjectMapper
) : GenericParsingCallback<InitAuthResponse>(
    emitter,
    objectMapper,
    object : TypeReference<InitAuthResponse>() {}
) {
    // A redirect is not parsed as JSON. It becomes a form-encoded GET response, and a missing
    // Location is passed on as null.
    override fun handleRedirect(response: Response) {
        val locationUrl = response.header("Location")
        Timber.d("Authorize redirect: $locationUrl")
        emitter.onNext(
            InitAuthResponse(
                enctype = "application/x-www-form-urlencoded",
                method = "GET",
                action = locationUrl
            )
        )
        emitter.onComplete()
    }
}
