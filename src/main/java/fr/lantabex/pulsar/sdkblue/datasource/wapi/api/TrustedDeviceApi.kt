package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice.DeviceConnectionWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.trusteddevice.DeviceNoncesWapi

/**
 * Trusted device endpoints:
 * - getNonce
 * - postDeviceConnection
 */

class TrustedDeviceApi(cacheManager: CacheManager,
                                     router: RouteResolver,
                                     dataSource: WapiDataSource
                            ) : ApiFacade<HalResource>(
    cacheManager,
    router,
    dataSource
) {

    /**
     * Fetches a fresh nonce with a POST to THNONCES, not a GET, on every call (a nonce is
     * single-use), and caches the result under TrustedDeviceKey.NONCES.
     */
    fun getNonce() = postResource<DeviceNoncesWapi>("", WapiRoutes.THNONCES)
            .andCache(TrustedDeviceKey.NONCES, forceLoad = true)

    /**
     * Unlike getNonce, no response type is given here, so no response body model is read.
     */
    fun postDeviceConnection(data: DeviceConnectionWapi) = postResourceWithoutResult(
            data,
            WapiRoutes.TH
    )
}
