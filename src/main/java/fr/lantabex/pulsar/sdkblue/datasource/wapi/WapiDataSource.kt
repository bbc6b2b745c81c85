/*
 * Serves HAL resources over REST, choosing the host and path from the configuration's
 * WAPI-deprecated flag each time a URL is built. When the flag is set, the host is the resource
 * server and the path has no environment prefix. Otherwise the host is the WAPI host and the path
 * gets the prefix. Responses are read as JSON, and each request's callback hands failures to a new
 * WAPI error handler.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.comm.AbstractRestDataSource
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.ResponseListener
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.extension.kotlin.mapIf
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.configuration.isWapiDeprecated

import io.reactivex.rxjava3.core.ObservableEmitter

import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient

class WapiDataSource constructor(
    okHttpClient: OkHttpClient, objectMapper: ObjectMapper,
    headerBuilder: HeaderBuilder,
    private val configuration: PulsarConfiguration
) : AbstractRestDataSource<HalResource>(
    okHttpClient,
    objectMapper,
    headerBuilder
) {

    /**
     * The flag is read on every call, so changing the configuration affects the next request's
     * host rather than being fixed at construction.
     */
    private fun resolveBaseUrl(): String =
        if (configuration.isWapiDeprecated) configuration.environment.bpceConfig.urlResourceServer else configuration.environment.cyberConfig.host

    // The WAPI path gets its prefix only while WAPI is not deprecated
    override fun baseUrlFor(relativeUrl: String): String = resolveAgainstBase(
        relativeUrl,
        configuration.environment.cyberConfig.wapiBaseUrl
            .mapIf(!configuration.isWapiDeprecated) { configuration.environment.cyberConfig.wapiEnvPrefix + it },
        resolveBaseUrl().parseUrl()
    )

    /**
     * Each request gets its own listener and error handler, and both share this data source's
     * object mapper for parsing success and error bodies.
     */
    override fun createCallback(
        emitter: ObservableEmitter<HalResource>,
        resourceType: TypeReference<*>?
    ): Callback {
        return ResponseListener(
            emitter, resourceType, objectMapper,
            WapiResponseErrorHandler(objectMapper)
        )
    }

    /**
     * Requests are sent with the JSON media type, matching the JSON parsing done by the listener.
     */
    override fun mediaType(): MediaType = MEDIATYPE.JSON.mediaType
}
