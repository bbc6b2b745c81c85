package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Response

internal class SimpleRedirectCallback(
    emitter: ObservableEmitter<String>,
    objectMapper: ObjectMapper
) : GenericCallback<String>(emitter, objectMapper) {

    override fun parseResponse(response: Response): String {
        var locationUrl = response.header("Location") ?: ""
        if (locationUrl.startsWith("/")) {
            response.request.url.apply {
                locationUrl = "$scheme://$host:$port$locationUrl"
            }
        }
        return locationUrl
    }

}
