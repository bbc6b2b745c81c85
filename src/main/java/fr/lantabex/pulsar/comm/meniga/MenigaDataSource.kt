package fr.lantabex.pulsar.comm.meniga

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.AbstractRestDataSource
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.ResponseListener
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.MediaType
import okhttp3.OkHttpClient

/**
 * Data source pour les appels réseaux de la partie Meniga.
 *
 * @property httpClient client HTTP
 * @property objectMapper encodeur JSON
 * @property headerBuilder encodeur de headers
 * @property hostProvider provider de l'url Meniga
 *
 */
class MenigaDataSource(httpClient: OkHttpClient,
                       objectMapper: ObjectMapper,
                       headerBuilder: HeaderBuilder,
                       private val hostProvider: () -> String) :
    AbstractRestDataSource<MenigaResource>(httpClient, objectMapper, headerBuilder) {

    /**
     * Each call builds its own MenigaResponseErrorHandler, so no handler is shared between
     * requests.
     */
    override fun createCallback(emitter: ObservableEmitter<MenigaResource>, resourceType: TypeReference<*>?): ResponseListener<MenigaResource> =
        ResponseListener(emitter, resourceType, objectMapper, MenigaResponseErrorHandler())

    /**
     * The host is read from hostProvider on every call, so a new host applies to the next request
     * without rebuilding this data source. No route prefix is added because the route paths
     * already start with /pfm/user/v1.1.
     */
    override fun baseUrlFor(relativeUrl: String): String =
        resolveAgainstBase(relativeUrl, contextRoot = "", baseUrl = hostProvider().parseUrl())

    override fun mediaType(): MediaType = MEDIATYPE.JSON.mediaType
}
