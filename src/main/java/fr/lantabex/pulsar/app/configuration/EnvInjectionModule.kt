/*
 * Provides the app's network setup: a Koin module with no definitions yet, and a builder that
 * creates the OkHttp interceptors from the context and app identity.
 */
package fr.lantabex.pulsar.app.configuration

import android.content.Context
import fr.lantabex.pulsar.comm.userAgentInterceptor
import fr.lantabex.pulsar.comm.utils.network.AndroidNetworkUtils
import fr.lantabex.pulsar.comm.utils.network.ConnectivityInterceptor
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import okhttp3.Interceptor
import org.koin.dsl.module

/**
 * The module declares no definitions, so loading it adds nothing to the dependency graph.
 */
internal fun envInjectionModule() = module {

}

/**
 * Builds a new array on every call, with the connectivity check placed before the user-agent
 * interceptor.
 */
internal fun createInterceptors(
    context: Context,
    conf: PulsarConfiguration,
    appLabel: String,
    appVersion: String
): Array<Interceptor> = arrayOf(
    /* Internet */
    ConnectivityInterceptor(AndroidNetworkUtils(context)),
    userAgentInterceptor(appLabel, appVersion)
)
