package fr.lantabex.pulsar.sdk.datasource

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.sdk.authentication.datasource.TokenProvider
import io.reactivex.rxjava3.core.Observable

/**
 * Add only the oAuth token inside the header.
 */
class OAuthHeaderBuilder(private val tokenProvider: TokenProvider) : HeaderBuilder {

    /**
     * The headers are:
     * - "Authorization" with the value of the token retrieved by the [tokenProvider]
     */
    override fun request(
        uri: String,
        method: HttpMethod
    ): Observable<Pair<String, String>> {
        // Ignores uri and method. The header value is the token's toString(), with no scheme
        // prefix added.
        return tokenProvider
            .getAccessToken()
            .map { Pair("Authorization", it.toString()) }
            .toObservable()
    }
}
