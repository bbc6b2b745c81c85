/*
 * Builds the headers for WAPI requests as one ordered stream of name/value pairs. The BPCE headers
 * always come first. The rest depend on the WAPI-deprecated flag, which is read only when that
 * second part is subscribed to.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.configuration.isWapiDeprecated
import fr.lantabex.pulsar.sdkblue.datasource.auth.WapiAuthorizationManager

import io.reactivex.rxjava3.core.Observable

@Suppress("UNCHECKED_CAST")
internal class WapiTokenHeaderBuilder(
    private val authManager: WapiAuthorizationManager,
    private val rpHeaders: HeaderBuilder,
    private val bpceHeaders: HeaderBuilder,
    private val bapiHeaders: HeaderBuilder,
    private val configuration: PulsarConfiguration
) : HeaderBuilder {

    /**
     * Order is the known keys from the auth manager, then the RP headers, then an Authorization
     * header carrying the token fetched for this URI.
     */
    private fun generateRpssoHeaders(
        uri: String,
        method: HttpMethod
    ): Observable<Pair<String, String>> = Observable.fromIterable(authManager.knownKeys)
        .concatWith(
            rpHeaders
                .request(uri, method) as Observable<Pair<String, String>>
        )
        .concatWith(
            authManager.getToken(uri)
                .map { "Authorization" to it }
        )

    private fun deferHeaders(
        uri: String, method: HttpMethod
    ): Observable<Pair<String, String>> {
        // Deferring moves the flag check from call time to subscription time, after the BPCE
        // headers have completed.
        return Observable.defer { selectHeaders(uri, method) }
    }

    /**
     * When deprecated, only the BAPI headers are added and no token is requested.
     */
    private fun selectHeaders(uri: String, method: HttpMethod) = if (configuration.isWapiDeprecated) {
        bapiHeaders.request(uri, method) as Observable<Pair<String, String>>
    } else {
        generateRpssoHeaders(uri, method)
    }
    /**
     * concatWith keeps this order, so if the BPCE headers fail, none of the later headers are
     * emitted.
     */
    override fun request(
        uri: String,
        method: HttpMethod
    ): Observable<Pair<String, String>> = (bpceHeaders
        .request(uri, method) as Observable<Pair<String, String>>)
        .concatWith(
            deferHeaders(uri, method)
        )
}
