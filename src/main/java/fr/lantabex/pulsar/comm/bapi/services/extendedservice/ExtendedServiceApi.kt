/*
 * Posts an accessible-services calculation request built from a bank code and a tracking id, using
 * the inherited ApiFacade postResource. The ExtendedServiceRoutes.ACCESSIBLE_SERVICES key selects
 * the endpoint, and no caching is applied.
 */
package fr.lantabex.pulsar.comm.bapi.services.extendedservice

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.extendedservice.AccessibleServicesCalculationBapi
import fr.lantabex.pulsar.comm.bapi.model.extendedservice.AccessibleServicesCalculationCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class ExtendedServiceApi constructor(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {
    fun getAccessibleServices(bankCode: String, trackingId: String): Single<AccessibleServicesCalculationBapi> {
        // Both arguments go into IdBapi in this order. The reply is typed as the same
        // AccessibleServicesCalculationBapi class used for the request body.
        val requestBody = AccessibleServicesCalculationBapi(AccessibleServicesCalculationCharacteristicsBapi(IdBapi(bankCode, trackingId)))
        return postResource(requestBody, routeKey = ExtendedServiceRoutes.ACCESSIBLE_SERVICES)
    }
}
