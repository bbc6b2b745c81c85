/*
 * Creates a DiskCacheManager with two parts. One is an AndroidFileHandler named "networkCache" on
 * the Android context held by Koin. The other is the Jackson ObjectMapper resolved from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.comm.cache.AndroidFileHandler
import fr.lantabex.pulsar.comm.cache.DiskCacheManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiskCacheManagerFactory : Function2<Scope, ParametersHolder, DiskCacheManager> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DiskCacheManager {
        // androidContext() throws unless Koin was started with an Android context. A new file
        // handler is made on each invocation.
        return DiskCacheManager(
                AndroidFileHandler("networkCache", scope.androidContext()),
                scope.get<ObjectMapper>())
    }

    companion object {
        val diskCacheManagerFactory = DiskCacheManagerFactory()
    }
}
