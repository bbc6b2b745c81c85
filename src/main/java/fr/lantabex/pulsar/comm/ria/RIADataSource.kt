/*
 * Fetches RIA REST resources through the shared REST base class, which uses three RIA-specific
 * parts given here: a JSON media type, a response listener with an error handler named after the
 * API, and base URLs built from a host that is read again on each call.
 */
package fr.lantabex.pulsar.comm.ria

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
 * The RIADataSource is a class for getting resources on RIA server.
 */
class RIADataSource(
        httpClient: OkHttpClient,
        objectMapper: ObjectMapper,
        headerBuilder: HeaderBuilder,
        private val api: String,
        private val host: () -> String
) : AbstractRestDataSource<RestResource>(
        httpClient,
        objectMapper, headerBuilder
) {

    /**
     * Each call builds a new listener that decodes into resourceType with the shared mapper and
     * reports errors through a handler tagged with api.
     */
    override fun createCallback(emitter: ObservableEmitter<RestResource>,
                                resourceType: TypeReference<*>?) =
            ResponseListener(emitter, resourceType, objectMapper, GenericResponseErrorHandler(api))

    override fun baseUrlFor(relativeUrl: String): String {
        // host is a function, so a changed host takes effect on the next request.
        val baseUrlElements = host().parseUrl()
        // The context root is left empty, and the template turns the resolved value into a String.
        return "${resolveAgainstBase(relativeUrl, contextRoot = "", baseUrl = baseUrlElements)}"
    }

    override fun mediaType(): MediaType = MEDIATYPE.JSON.mediaType
}
