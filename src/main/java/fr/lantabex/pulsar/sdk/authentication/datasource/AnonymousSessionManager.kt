/*
 * Fetches an anonymous client-credentials token from the configured server, or returns the OAuth
 * manager's still-valid token when there is one. getAccessToken defers to currentTokenSingle. When
 * no valid token exists, that falls back to a shared stream which builds the form request and
 * enqueues it on a non-redirecting client. GenericParsingCallback then feeds the parsed response
 * into the emitter. Each response goes to the OAuth manager before it becomes an AccessToken.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericParsingCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

internal class AnonymousSessionManager(
    private val oAuthManager: OAuthManager,
    private val config: PulsarConfiguration,
    okHttpClient: OkHttpClient,
    private val objectMapper: ObjectMapper
) : TokenProvider {

    /**
     * Copy of the injected client that follows neither plain nor TLS redirects, so a 3xx reply
     * reaches the callback unchanged.
     */
    private val httpClient = okHttpClient.newBuilder()
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    // The token response is handed to the OAuth manager before being mapped to an access token
    private val tokenSingle = Observable.create<TokenResponse> {
        // Runs once per upstream subscription. share lets subscribers that arrive while a request
        // is pending reuse it, while a subscriber arriving after completion starts a new request.
        executeTokenRequest(it)
    }
        .share()
        .doOnNext { oAuthManager.update(it) }
        .map { AccessToken(it) }
        .firstOrError()

    private fun currentTokenSingle(): Single<AccessToken> = oAuthManager.getValidAccessToken()?.let {
        Single.just(
            it
        )
    } ?: tokenSingle

    private fun buildFormBody() = FormBody.Builder()
        .add("client_id", config.authenticationConfiguration.anonymousCredentials.clientId)
        .add("client_secret", config.authenticationConfiguration.anonymousCredentials.clientSecret)
        .add("grant_type", "client_credentials")
        .add("cdetab", config.authenticationConfiguration.establishment)
        .build()

    private fun buildRequest(formBody: FormBody, httpUrl: HttpUrl): Request {
        return Request.Builder()
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept", "application/hal+json,application/json")
            .post(formBody)
            .url(httpUrl)
            .build()
    }

    /**
     * encodedPath replaces whatever path the configured URL has, keeping its scheme, host and
     * port.
     */
    private fun buildTokenUrl() = config.environment.bpceConfig.urlAnonymousAuthentServer
        .parseUrl()
        .newBuilder()
        .encodedPath("/api/oauth/token")
        .build()

    private fun executeTokenRequest(emitter: ObservableEmitter<TokenResponse>) = buildRequest(
        formBody = buildFormBody(),
        httpUrl = buildTokenUrl()
    ).let { request ->
        httpClient.newCall(request).enqueue(
            GenericParsingCallback(
                emitter,
                objectMapper,
                object : TypeReference<TokenResponse>() {})
        )
    }

    /**
     * Deferred so the cached-token check runs on every subscription rather than once when
     * getAccessToken is called.
     */
    override fun getAccessToken(): Single<AccessToken> = Single.defer(::currentTokenSingle)
}
