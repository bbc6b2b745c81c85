/*
 * Adapts the shared REST data source to the Ede service. Each response is parsed by a
 * ResponseListener that reports failures under the "Ede" label. Requests are sent as JSON.
 * Relative URLs are built against a host that is read again every time a URL is built.
 */
package fr.lantabex.pulsar.comm.ede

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
import okhttp3.OkHttpClient

/**
 * The host is a function, not a fixed string, so a changed host applies to later requests without
 * rebuilding this source.
 */
class EdeDataSource(private val host: () -> String,
                    httpClient: OkHttpClient,
                    objectMapper: ObjectMapper,
                    headerBuilder: HeaderBuilder) : AbstractRestDataSource<RestResource>(httpClient, objectMapper, headerBuilder) {

    /**
     * A new listener is made for each emitter, and resourceType is passed on unchanged, even when
     * it is null.
     */
    override fun createCallback(emitter: ObservableEmitter<RestResource>, resourceType: TypeReference<*>?): ResponseListener<RestResource> =
            ResponseListener(emitter, resourceType, objectMapper, GenericResponseErrorHandler("Ede"))

    /**
     * The host is parsed on every call, and its encoded path is given to resolveAgainstBase as the
     * base path for the relative URL.
     */
    override fun baseUrlFor(relativeUrl: String): String =
            host().parseUrl().let { resolveAgainstBase(relativeUrl, it.encodedPath, it) }

    override fun mediaType() = MEDIATYPE.JSON.mediaType
}
