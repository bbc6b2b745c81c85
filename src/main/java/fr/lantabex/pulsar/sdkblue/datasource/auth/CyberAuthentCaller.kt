/*
 * Sends the authentication HTTP calls (a token request, a redirect follow-up and a SAML response
 * post) using the client and object mapper from IcgServiceCaller. Each request first collects the
 * header pairs that rpHeaders gives for the target URL and method. SendRequestFunction then turns
 * that list into a Single that builds the OkHttp request and enqueues it. The response arrives
 * asynchronously in a ResponseListener, which feeds the Single's emitter and passes errors to
 * BlueResponseErrorHandler.
 */
package fr.lantabex.pulsar.sdkblue.datasource.auth

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.comm.buildRequest
import fr.lantabex.pulsar.comm.createSingle
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationFeatures
import fr.lantabex.pulsar.sdk.authentication.configuration.findAuthenticationModuleConfiguration
import fr.lantabex.pulsar.sdk.authentication.datasource.IcgServiceCaller
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.ImageParser
import fr.lantabex.pulsar.sdk.authentication.datasource.postSamlResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.SamlResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.configuration.buildTokenUrl
import fr.lantabex.pulsar.sdkblue.datasource.BlueResponseErrorHandler
import fr.lantabex.pulsar.sdkblue.datasource.ResponseListener
import fr.lantabex.pulsar.sdkblue.datasource.auth.json.AccessTokenResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.OkHttpClient

internal class CyberAuthentCaller(
    private val rpHeaders: HeaderBuilder,
    objectMapper: ObjectMapper,
    okHttpClient: OkHttpClient,
    imageParser: ImageParser,
    base64: Base64Encoder,
    private val sessionManager: SessionManager,
    configuration: PulsarConfiguration
) : IcgServiceCaller(objectMapper, okHttpClient, imageParser, base64, configuration) {

    /**
     * Fetches the session access token first, so the request is built only once the token is
     * known. The token goes into the query string, and the caller's authorization value becomes a
     * Basic header sent after the builder's headers.
     */
    fun callToken(authorization: String): Single<AccessTokenResponse> =
        sessionManager.getAccessToken()
            .flatMap { token ->
                // The gateway parameter is only sent when the gateway v2 feature is enabled
                val queryParams = listOfNotNull(
                    "access_token" to token.token,
                    ("gw" to "v2").takeIf {
                        // When the feature is off, takeIf yields null and listOfNotNull drops it,
                        // so the map is {access_token=…} instead of {access_token=…, gw=v2}.
                        config.findAuthenticationModuleConfiguration()
                            .isFeatureEnabled(AuthenticationFeatures.GATEWAY_V2)
                    }
                ).toMap()
                val url = config.buildTokenUrl()
                val staticHeaders = arrayOf("Authorization" to "Basic $authorization")

                // toList gathers every pair the header builder emits, so nothing is sent until
                // that Observable completes.
                rpHeaders.requestPairs(url, HttpMethod.POST)
                    .toList()
                    .flatMap(SendRequestFunction<AccessTokenResponse>(url, HttpMethod.POST, queryParams, object : TypeReference<AccessTokenResponse>() {}, staticHeaders))
            }

    /**
     * Sends a GET with only the builder's headers and no query parameters, and reads the body as a
     * String.
     */
    fun followRedirection(url: String): Single<String> =
        rpHeaders.requestPairs(url, HttpMethod.GET)
            .toList()
            .flatMap(SendRequestFunction<String>(url, HttpMethod.GET, emptyMap(), object : TypeReference<String>() {}, emptyArray()))

    // The header builders emit name/value pairs.
    @Suppress("UNCHECKED_CAST")
    private fun HeaderBuilder.requestPairs(uri: String, method: HttpMethod) =
        request(uri, method) as Observable<Pair<String, String>>

    fun sendSamlResponse(samlResponse: SamlResponse) =
        client.postSamlResponse(samlResponse, objectMapper)

    /**
     * Returns as soon as the call is enqueued, and the outcome reaches the emitter later through
     * ResponseListener.
     */
    private fun <T : Any> dispatchRequest(
        headers: List<Pair<String, String>>,
        url: String,
        method: HttpMethod,
        queryParams: Map<String, String>,
        emitter: ObservableEmitter<T>,
        type: TypeReference<T>
    ) {
        // Turning the pairs into a map keeps the last value for a repeated name, so a static
        // header such as Authorization overrides a builder header with the same name.
        val request = buildRequest(method.name, url, queryParams, headers.map { it.first to it.second }.toMap())
        client.newCall(request).enqueue(
            ResponseListener(
                emitter,
                type,
                objectMapper,
                BlueResponseErrorHandler(objectMapper)
            )
        )
    }

    /**
     * Adapts the collected header list into the Single that flatMap expects, appending the static
     * headers to it.
     */
    private inner class SendRequestFunction<T : Any>(
        private val url: String,
        private val method: HttpMethod,
        private val params: Map<String, String>,
        private val type: TypeReference<T>,
        private val staticHeaders: Array<Pair<String, String>> = emptyArray()
    ) : Function<List<Pair<String, String>>, SingleSource<T>> {
        override fun apply(headers: List<Pair<String, String>>): SingleSource<T> {
            // The emitter and the result of createSingle are cast to T so that the listener emits
            // values of the type the request decodes.
            @Suppress("UNCHECKED_CAST")
            return createSingle { emitter ->
                dispatchRequest(headers + staticHeaders, url, method, params, emitter as ObservableEmitter<T>, type)
            } as Single<T>
        }
    }
}
