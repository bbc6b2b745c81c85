/*
 * Parses a successful response body into R with Jackson using the given TypeReference, so generic
 * types keep their parameters; a missing body is read as empty text, and the body is closed before
 * returning.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.callbacks

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

internal open class GenericParsingCallback<R : Any>(
    emitter: ObservableEmitter<R>,
    objectMapper: ObjectMapper,
    private val typeReference: TypeReference<R>,
) : GenericCallback<R>(emitter, objectMapper) {

    @Throws(IOException::class)
    override fun parseResponse(response: Response): R {
        try {
            val data = response.body?.string() ?: ""
            Timber.d("Received response for ${response.request.url}")
            return objectMapper.readValue(data, typeReference)
        } finally {
            response.body?.close()
        }
    }
}
