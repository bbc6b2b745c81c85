/*
 * Refreshes a session in two sequential steps: an optional keep-alive GET against the configured
 * cyber host, then a login through the legacy SSO provider. The keep-alive first collects headers
 * for the target URI from the injected header builder. It then builds the request and enqueues it
 * on the shared OkHttp client, handing the emitter to a KeepAliveResponseListener together with a
 * BlueResponseErrorHandler.
 */
package fr.lantabex.pulsar.sdkblue.datasource

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.comm.buildRequest
import fr.lantabex.pulsar.comm.createCompletable
import fr.lantabex.pulsar.sdk.datasource.LegacySsoProvider
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.configuration.CyberFeatures
import fr.lantabex.pulsar.sdkblue.datasource.auth.KeepAliveResponseListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient

internal class KeepAliveCaller(private val rpHeaders: HeaderBuilder,
                           private val objectMapper: ObjectMapper,
                           private val okHttpClient: OkHttpClient,
                           private val authManager: LegacySsoProvider,
                           private val config: PulsarConfiguration
) : fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveCaller {
    /**
     * Completes through the legacy SSO's login (the profile and its habilitations fetched again).
     */
    private fun authenticate(): Completable {
        return authManager.login()
    }

    // The keep-alive call is skipped when the RPSSO deprecation feature is enabled
    private fun keepAliveIfEnabled(): Completable {
        return if (config.isFeatureEnabled(CyberFeatures.RPSSO_DEPRECATION)) {
            Completable.complete()
        } else {
            callKeepAlive()
        }
    }

    override fun refresh(): Completable {
        // The login runs only after the keep-alive step completes. If keep-alive errors, it is never
        // subscribed.
        return keepAliveIfEnabled().andThen(authenticate())
    }

    fun callKeepAlive(): Completable {
        // The URI is computed on each call from the current configuration, and the same value goes
        // to both the header builder and the request.
        val uri = config.environment.cyberConfig.host + "/auth/keepalive"
        // toList waits for the header source to complete before the request is built, so a source
        // that never completes stalls the call. The pairs become a map in which a duplicate name
        // keeps its last value.
        @Suppress("UNCHECKED_CAST")
        return (rpHeaders.request(uri, HttpMethod.GET) as Observable<Pair<String, String>>)
                .toList()
                .flatMapCompletable { dynamicHeaders ->
                    createCompletable { emitter ->
                        val headers = dynamicHeaders.toMap()
                        val request = buildRequest("GET", uri, headers = headers)
                        // enqueue returns at once; the response or failure arrives later on an
                        // OkHttp thread, through the listener.
                        okHttpClient.newCall(request).enqueue(KeepAliveResponseListener(emitter, BlueResponseErrorHandler(objectMapper)))
                    }
                }
    }

}
