/*
 * Wraps another HeaderBuilder, emitting an Authorization header whose value is the provider's
 * access token as a string, then every header the wrapped builder emits for the same request.
 */
package fr.lantabex.pulsar.sdk.datasource

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.sdk.authentication.datasource.TokenProvider
import io.reactivex.rxjava3.core.Observable

class AuthenticatedHeaderBuilder(
    private val tokenProvider: TokenProvider,
    private val headerBuilder: HeaderBuilder
) : HeaderBuilder {

    private fun getTokenHeader(): Observable<Pair<String, String>> {
        return tokenProvider
            .getAccessToken()
            .map { Pair("Authorization", it.toString()) }
            .toObservable()
    }

    override fun request(uri: String, method: HttpMethod): Observable<Pair<String, String>> {
        // concatWith subscribes to the wrapped builder only after the token stream completes, so
        // Authorization comes first and a token error ends the stream before other headers.
        return getTokenHeader().concatWith(
            headerBuilder.request(uri, method).map {
                @Suppress("UNCHECKED_CAST")
                it as Pair<String, String>
            }
        )
    }
}
