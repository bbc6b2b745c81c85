/*
 * Koin definition passing the OkHttpClient qualified as okhttpClientDefault through withRedirects
 * and returning the result.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.withRedirects
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OkHttpClientDefinition: Scope.(ParametersHolder) -> OkHttpClient = {
    withRedirects(get<OkHttpClient>(okhttpClientDefault))
}
