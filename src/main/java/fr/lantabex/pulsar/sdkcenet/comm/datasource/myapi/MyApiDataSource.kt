/*
 * Configures an OkHttp-based REST data source for this API by supplying three things to
 * AbstractRestDataSource: base-URL resolution, a response callback and the request media type. The
 * client, ObjectMapper and header builder pass straight through to the parent. Base URLs combine
 * the configured endpoint with the server URL from urlResourceServer.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi

import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.AbstractRestDataSource
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.ResponseListener
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.error.MyApiResponseErrorHandler
import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient

/**
 * implementation d'un datasource rest avec Okhttp.
 *
 */
class MyApiDataSource(
    private val urlResourceServer: () -> String,
    okHttpClient: OkHttpClient,
    objectMapper: ObjectMapper,
    headerBuilder: HeaderBuilder,
    private val config: PulsarConfiguration
) : AbstractRestDataSource<HalResource>(okHttpClient, objectMapper, headerBuilder) {
    /**
     * Both the endpoint and the server URL are read again on every call, so later requests follow
     * changes to the configuration or to the lambda's result. The relative URL, the endpoint name
     * and the parsed server URL all go to resolveAgainstBase.
     */
    override fun baseUrlFor(relativeUrl: String): String {
        val relativeApiName = config.environment.ceNetConfig.endpoint
        val debugUrl = urlResourceServer()

        return resolveAgainstBase(relativeUrl, relativeApiName, debugUrl.parseUrl())
    }

    override fun createCallback(
        emitter: ObservableEmitter<HalResource>,
        resourceType: TypeReference<*>?,
    ): Callback {
        // Each call builds a new listener and a new MyApiResponseErrorHandler that share this
        // ObjectMapper. Successful and error bodies are therefore decoded with one mapper
        // configuration, and the outcome is pushed to the given emitter.
        return ResponseListener(
            emitter, resourceType, objectMapper,
            MyApiResponseErrorHandler(objectMapper)
        )
    }

    /**
     * Always JSON, whatever resource is requested.
     */
    override fun mediaType(): MediaType {
        return MEDIATYPE.JSON.mediaType
    }
}
