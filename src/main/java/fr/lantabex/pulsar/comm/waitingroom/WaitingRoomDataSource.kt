/*
 * REST data source for the waiting-room service. It decodes responses from JSON with the shared
 * ObjectMapper and reports failures through an error handler tagged "AWS". It builds request URLs
 * from the base URL that awsUrl returns and sends bodies as JSON.
 */
package fr.lantabex.pulsar.comm.waitingroom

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

class WaitingRoomDataSource(
    private val awsUrl: () -> String,
    httpClient: OkHttpClient,
    objectMapper: ObjectMapper,
    headerBuilder: HeaderBuilder) : AbstractRestDataSource<RestResource>(httpClient, objectMapper, headerBuilder) {

    override fun createCallback(emitter: ObservableEmitter<RestResource>, resourceType: TypeReference<*>?) = ResponseListener<RestResource>(
        emitter,
        resourceType,
        objectMapper,
        GenericResponseErrorHandler("AWS")
    )

    override fun baseUrlFor(relativeUrl: String): String {
        // Calls awsUrl on each resolution rather than storing its value, so a changed base URL
        // applies to the next request.
        val baseUrl = awsUrl().parseUrl()
        // Passes the base URL's encoded path along with the relative route, for example "/v1/mob",
        // to build the full URL.
        return resolveAgainstBase(relativeUrl, baseUrl.encodedPath, baseUrl)
    }

    override fun mediaType(): MediaType = MEDIATYPE.JSON.mediaType


}
