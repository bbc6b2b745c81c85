package fr.lantabex.pulsar.sdk.authentication.datasource

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.parseUrl
import fr.lantabex.pulsar.comm.utils.MEDIATYPE
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.authentication.configuration.getRevokeUrl
import fr.lantabex.pulsar.sdk.authentication.configuration.getTokenUrl
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericParsingCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.createGenericCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.response.InitAuthResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.InitAuthSequenceCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.SimpleRedirectCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.response.SamlResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.UUID

/**
 * Gateway for Authorization Service queries and AS response.
 *
 * @param objectMapper        deserializer allowing to map responses to kotlin classes.
 * @param okHttpClient        the client for HTTP communications.
 * @param base64              encoder for Base64 data.
 * @param config              configuration for dynamic factors.
 * @constructor Build a new of gateway for (Authorization Service) queries and responses.
 */
class GatewayASCaller(val objectMapper: ObjectMapper,
                               okHttpClient: OkHttpClient,
                               val base64: Base64Encoder,
                               val config: PulsarConfiguration) {

    /**
     * Copy of the provided [OkHttpClient] with redirects disabled.
     */
    internal val okHttpClient: OkHttpClient =
            okHttpClient.newBuilder().followRedirects(false).followSslRedirects(false).build()

    /**
     * Values are joined as-is into the form body, so the client id and code are sent without form
     * encoding.
     */
    private fun buildAuthCodeBody(code: String): RequestBody{
        return RequestBody.create(
                MEDIATYPE.RAW.mediaType, "client_id=" +
                loadAuthenticationConfiguration().offlineCredentials.clientId +
                "&grant_type=authorization_code&code=" +
                code
        )
    }

    /**
     * The token goes unescaped into the body. encodedAuth must already be the Base64 form of the
     * credentials, because it is placed straight after "Basic ".
     */
    private fun buildRevokeRequest(token: String, encodedAuth: String): Request{
        val body = RequestBody.create(
                MEDIATYPE.RAW.mediaType, "token=" + token + "&token_type_hint=access_token")
        val url = config.getRevokeUrl().parseUrl()
        return Request.Builder()
                .post(body)
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Basic $encodedAuth")
                .build()
    }

    /**
     * Read on every call, so a replaced authenticationConfiguration applies to the next request
     * built.
     */
    private fun loadAuthenticationConfiguration(): AuthenticationConfiguration {
        return config.authenticationConfiguration
    }

    /**
     * Consume the [samlResponse] by sending it to the gate (and so the Auth Service). If the
     * resulting url matches [redirect] it is returned as is, otherwise it is followed in order to
     * retrieve a B-APIs token.
     *
     * @param samlResponse the response for which to query the gate.
     * @param redirect     the final redirect to follow as response.
     * @return a representation of the result of the operation which may contain the token to use
     * in the next requests targeting B-APIs or one of the unsuccessful statuses.
     */
    fun consumeSamlResponse(samlResponse: SamlResponse, redirect: String): Single<String> {
        // The client does not follow redirects, so each hop is handled here. A URL equal to
        // redirect, ignoring case, ends the flow as the emitted value. Any other URL is fetched
        // with a GET to get the B-APIs token.
        return okHttpClient.postSamlResponse(samlResponse, objectMapper).flatMap{
            url: String -> if (url.equals(redirect, ignoreCase = true))
                Single.just(url) else retrieveBAPIToken(url)
        }
    }

    /**
     * Query the Authorization Service for an offline token using the [code] as entry param.
     *
     * @param code code needed to retrieve the offline token.
     * @return a representation of the (offline) token or fails.
     */
    fun getOfflineToken(code: String): Single<TokenResponse> {
        // Nothing is sent until subscription, and each subscription sends a new request. The
        // Single ends only when the callback signals through the emitter.
        return createSingle { emitter: ObservableEmitter<TokenResponse> ->
            val body = buildAuthCodeBody(code)
            val request = Request.Builder()
                    .post(body)
                    .url(config.getTokenUrl())
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .build()
            // enqueue runs the call off the subscribing thread. The callback parses the body into
            // TokenResponse using the mapper.
            okHttpClient.newCall(request)
                    .enqueue(GenericParsingCallback(
                            emitter, objectMapper, object : TypeReference<TokenResponse>() {}
                    ))
        }
    }

    /**
     * Initialize the authentication sequence by calling the Authorization Service endpoint with
     * the parameters in the [params] and by using the [httpUrl] as url.
     *
     * @param httpUrl url as [HttpUrl].
     * @param params  parameters as a [String], [String] map.
     * @return the result of the initialization call to the Authorization Service as an action to
     * execute.
     */
    fun initAuthenticationSequence(httpUrl: HttpUrl, params: Map<String, String>): Single<InitAuthResponse> {
        return createSingle { emitter: ObservableEmitter<InitAuthResponse> ->
            val nonce = UUID.randomUUID().toString()
            val urlBuilder = httpUrl.newBuilder()
            // A new random nonce is made for each subscription. It uses addEncoded because a UUID
            // string holds only hex digits and hyphens. Values in params go through add, so they
            // are form encoded.
            val formBuilder = FormBody.Builder().addEncoded("nonce", nonce)
            // Form fields follow the map's iteration order, after the nonce.
            for ((key, value) in params) formBuilder.add(key, value)
            val body = formBuilder.build()
            val request = Request.Builder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Accept", "application/hal+json,application/json")
                    .method("POST", body)
                    .url(urlBuilder.build())
                    .build()
            // The callback turns the response into the action emitted downstream.
            okHttpClient.newCall(request).enqueue(InitAuthSequenceCallback(emitter, objectMapper))
        }
    }

    /**
     * Refresh the offline token identified as [refreshToken] on the Authorization Service.
     *
     * @param refreshToken the refresh token to use in the query.
     * @return the representation of the (offline) token or fails.
     */
    fun refreshOfflineToken(refreshToken: String): Single<TokenResponse> {
        // Same body layout as the authorization-code grant. refreshToken is appended without form
        // encoding.
        return createSingle { emitter: ObservableEmitter<TokenResponse> ->
            val body = RequestBody.create(
                    MEDIATYPE.RAW.mediaType,
                    "client_id=" + loadAuthenticationConfiguration().offlineCredentials.clientId +
                            "&grant_type=refresh_token&refresh_token=" + refreshToken
            )
            val request = Request.Builder()
                    .post(body)
                    .url(config.getTokenUrl())
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .build()
            okHttpClient.newCall(request)
                    .enqueue(GenericParsingCallback(
                            emitter, objectMapper, object : TypeReference<TokenResponse>() {}
                    ))
        }
    }

    /**
     * Retrieve the B-APIs token from the Authorization Service by calling the [url] (which is to be
     * followed in order to obtain it).
     *
     * @param url the url to use in the request
     * @return the action to execute depending on the result.
     */
    fun retrieveBAPIToken(url: String): Single<String> {
        // With redirects disabled, a 3xx reply reaches SimpleRedirectCallback and is not followed
        // silently.
        return createSingle { emitter: ObservableEmitter<String> ->
            val request: Request = Request.Builder()
                    .get()
                    .url(url)
                    .build()
            okHttpClient.newCall(request)
                    .enqueue(SimpleRedirectCallback(emitter, objectMapper))
        }
    }

    /**
     * Revoke the token identified as [token] on the Authorization Service.
     *
     * @param token the token to revoke.
     * @return the result of the operation.
     */
    fun revokeToken(token: String): Completable {
        // Credentials are read and encoded inside the creator, so they are taken fresh at each
        // subscription.
        return createCompletable(
                creator = { emitter: ObservableEmitter<Any> ->
                    val encodedAuth = base64.encodeCredentials(
                            credentials = loadAuthenticationConfiguration().dsp2Credentials
                    )
                    okHttpClient.newCall(buildRevokeRequest(token, encodedAuth))
                            .enqueue(createGenericCallback(emitter, objectMapper))
                }
        )
    }
}
