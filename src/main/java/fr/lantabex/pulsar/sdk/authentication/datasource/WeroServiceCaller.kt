/*
 * Issues the three HTTP calls of a Wero flow and exposes each as an RxJava Single: an OAuth token
 * exchange from a JWT, then a contact lookup and a proxy detail fetch that both send that token as
 * a Bearer header. Every method builds an OkHttp request inside createSingle and enqueues it with
 * a GenericParsingCallback typed to its response class, so parsing and error mapping happen in
 * OkHttp's callback. All calls share one client copy that never follows redirects.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.GenericParsingCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.request.ProxyHash
import fr.lantabex.pulsar.sdk.authentication.datasource.request.WeroProxy
import fr.lantabex.pulsar.sdk.authentication.datasource.response.TokenResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.WeroProxiesResponse
import fr.lantabex.pulsar.sdk.authentication.datasource.response.WeroProxyDetailResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class WeroServiceCaller(
    val objectMapper: ObjectMapper,
    okHttpClient: OkHttpClient,
) {
    /**
     * A derived client keeps the caller's settings but stops redirects, so a 302 or 303 reaches
     * GenericCallback, which parses it like a success instead of OkHttp fetching the target.
     */
    private val okHttpClient = okHttpClient.newBuilder()
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    fun getAccessToken(baseUrl: String, jwt: String): Single<TokenResponse> {
        // Requests a JWT-bearer grant with both the transfer and provisioning scopes.
        val data = """
            {
              "grant_type": "urn:ietf:params:oauth:grant-type:jwt-bearer",
              "assertion": "$jwt",
              "scope": "p2p:transferMoney wallet:provisioning"
            }
        """.trimIndent()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), data)
        return createSingle { emitter ->
            val request = Request.Builder()
                .url("$baseUrl/authentication/consumer/oauth/token")
                .post(body)
                .addHeader("Accept", "application/hal+json;charset=UTF-8")
                .build()
            okHttpClient.newCall(request).enqueue(
                GenericParsingCallback(
                    emitter, objectMapper, object : TypeReference<TokenResponse>() {}
                )
            )
        }
    }

    /**
     * Serialization runs eagerly here, so a Jackson failure throws from this call rather than
     * reaching the returned Single.
     */
    fun getWeroContactList(baseUrl: String, accessToken: String, weroProxy: WeroProxy): Single<WeroProxiesResponse> {
        val data = objectMapper.writeValueAsString(weroProxy)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), data)
        return createSingle { emitter ->
            val request = Request.Builder()
                .url("$baseUrl/proxy-indicators")
                .post(body)
                .addHeader("Accept", "application/hal+json;charset=UTF-8")
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
            okHttpClient.newCall(request).enqueue(
                GenericParsingCallback(
                    emitter, objectMapper, object : TypeReference<WeroProxiesResponse>() {}
                )
            )
        }
    }

    /**
     * No body is set, so OkHttp sends a GET to the path built from the proxy hash.
     */
    fun getWeroProxyDetail(baseUrl: String, accessToken: String, weroProxyHash: ProxyHash): Single<WeroProxyDetailResponse> {
        return createSingle { emitter ->
            val request = Request.Builder()
                .url("$baseUrl/proxies/${weroProxyHash.proxyHash}")
                .addHeader("Accept", "application/hal+json;charset=UTF-8")
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
            okHttpClient.newCall(request).enqueue(
                GenericParsingCallback(
                    emitter, objectMapper, object : TypeReference<WeroProxyDetailResponse>() {}
                )
            )
        }
    }
}
