/*
 * Adapts the shared REST data source to MAPI. Request URLs are resolved against whatever the host
 * lambda returns when the request is built. Responses are read by a ResponseListener paired with a
 * BlueResponseErrorHandler, both using the same objectMapper. JSON is the declared media type.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.comm.AbstractRestDataSource
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.datasource.BlueResponseErrorHandler
import fr.lantabex.pulsar.sdkblue.datasource.ResponseListener

import io.reactivex.rxjava3.core.ObservableEmitter

import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient

class MapiDataSource(
    private val host: () -> String,
    okHttpClient: OkHttpClient,
    objectMapper: ObjectMapper,
    headerBuilder: HeaderBuilder,
    private val config: PulsarConfiguration
) : AbstractRestDataSource<RestResource>(
    okHttpClient = okHttpClient,
    objectMapper = objectMapper,
    headerBuilder = headerBuilder)
{
    /**
     * Passes an empty base path, so a relative URL is resolved directly under the parsed host,
     * with no path prefix in between.
     */
    override fun baseUrlFor(relativeUrl: String): String {
        // The host lambda is read on every call, so a changed host applies to later requests.
        return resolveAgainstBase(relativeUrl, "", host().parseUrl())
    }

    /**
     * The unchecked cast treats whatever type reference the caller passes as one for a
     * RestResource. Each call builds a new listener and a new error handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createCallback(emitter: ObservableEmitter<RestResource>, resourceType: TypeReference<*>?): Callback {
        return ResponseListener(emitter, resourceType as TypeReference<RestResource>?, objectMapper, BlueResponseErrorHandler(objectMapper))
    }

    /**
     * Declares JSON as the media type this data source reports to its base class.
     */
    override fun mediaType(): MediaType = MEDIATYPE.JSON.mediaType
}
