/*
 * Configures the generic REST data source for a HAL JSON API. Responses are parsed into
 * HalResource, and failures go through BapiResponseErrorHandler. Relative URLs are resolved
 * against a server URL and a context root, which are read from the lambdas on every request, so
 * new values apply to later requests without rebuilding the source.
 */
package fr.lantabex.pulsar.comm.bapi

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.AbstractRestDataSource
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.ResponseListener
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.MediaType
import okhttp3.OkHttpClient

/**
 * Data source HAL.
 * @param urlResourceServer Lambda to get url of resource server.
 * @param contextRoot Lambda to get context root of api. Example: for http://test:3000/bapi/path, context root is "/bapi".
 */
class BAPIDataSource(
    private val urlResourceServer: () -> String,
    private val contextRoot: () -> String,
    httpClient: OkHttpClient,
    objectMapper: ObjectMapper,
    headerBuilder: HeaderBuilder
) : AbstractRestDataSource<HalResource>(
    okHttpClient = httpClient,
    objectMapper = objectMapper,
    headerBuilder = headerBuilder
) {

    /**
     * Each call builds a new listener bound to the given emitter, and the data source's object
     * mapper is used both for parsing results and for decoding error bodies.
     */
    override fun createCallback(
        emitter: ObservableEmitter<HalResource>,
        resourceType: TypeReference<*>?
    ): ResponseListener<HalResource> {
        return ResponseListener(
            emitter,
            resourceType,
            objectMapper,
            BapiResponseErrorHandler(objectMapper)
        )
    }

    override fun baseUrlFor(relativeUrl: String): String {
        return resolveAgainstBase(relativeUrl, contextRoot(), urlResourceServer().parseUrl())
    }

    override fun mediaType(): MediaType = MEDIATYPE.JSON_HAL.mediaType
}
