/*
 * Fetches the customer synthesis view for the current user and caches it. getCustomerSynthesisView
 * resolves the SYNTHESIS_VIEW route with "currentUser" and asks the data source for a Single typed
 * through an anonymous TypeReference. It then logs the request and wraps the Single with andCache
 * under CUSTOMER_SYNTHESIS_VIEW.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersynthesisview

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewBapiResponse
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class CustomerSynthesisViewApi(
        cacheManager: CacheManager,
        router: RouteResolver,
        dataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getCustomerSynthesisView(): Single<CustomerSynthesisViewBapiResponse> {
        val routeKey = CustomerSynthesisRoutes.SYNTHESIS_VIEW
        val params = emptyList<Nothing>()
        // "currentUser" is the argument for the single %s placeholder of the synthesis view path.
        val single = dataSource.getResource(
                router.resolve(routeKey, "currentUser"),
                object : TypeReference<CustomerSynthesisViewBapiResponse>(){},
                params,
                emptyList())
        // The log names the route key and the type reference's captured type, not the resolved
        // path.
        Timber.d("Get resource for uri $routeKey with params $params. Return type is "
                + object : TypeReference<CustomerSynthesisViewBapiResponse>(){}.type)
        return single.andCache(CustomerSynthesisViewResourceKey.CUSTOMER_SYNTHESIS_VIEW)
    }

    companion object

}
