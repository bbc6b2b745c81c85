/*
 * Sends promo requests over OkHttp and parses responses with Jackson into RestResource values,
 * reporting errors under the "Kameleoon" label. The base class drives the calls; this subclass
 * supplies the per-request callback, the base URL and the JSON media type.
 */
package fr.lantabex.pulsar.comm.promo

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.AbstractRestDataSource
import fr.lantabex.pulsar.comm.GenericResponseErrorHandler
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.ResponseListener
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.MediaType
import okhttp3.OkHttpClient

/**
 * Data source for Kameleoon.
 *
 * @property kameleoonUrl The supplier of the base URL to Kameleoon.
 */
class PromoDataSource(
    private val kameleoonUrl: () -> String,
    httpClient: OkHttpClient,
    objectMapper: ObjectMapper,
    headerBuilder: HeaderBuilder
) : AbstractRestDataSource<RestResource>(
    okHttpClient = httpClient,
    objectMapper = objectMapper,
    headerBuilder = headerBuilder
) {

    /**
     * One listener fits any resource. Errors are reported under the "Kameleoon" label.
     */
    override fun createCallback(
        emitter: ObservableEmitter<RestResource>,
        resourceType: TypeReference<*>?
    ): ResponseListener<RestResource> = ResponseListener(
        emitter = emitter,
        resourceType = resourceType,
        objectMapper = objectMapper,
        errorHandler = GenericResponseErrorHandler("Kameleoon")
    )

    /**
     * The supplier is called and parsed on every request, so a changed base URL applies to the
     * next call; the relative route is resolved against the base's encoded path.
     */
    override fun baseUrlFor(relativeUrl: String): String {
        val baseUrl = kameleoonUrl().parseUrl()

        return resolveAgainstBase(relativeUrl, baseUrl.encodedPath, baseUrl)
    }

    /**
     * Requests are declared as JSON.
     */
    override fun mediaType(): MediaType = MEDIATYPE.JSON.mediaType
}
