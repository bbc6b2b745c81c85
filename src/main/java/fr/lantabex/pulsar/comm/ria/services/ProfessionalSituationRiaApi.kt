/*
 * Fetches the professional situation record from the RIA data source as a Single of
 * CspDecisionMakingRia. It resolves the CSP route through the router and hands the result to
 * andCache under the CSP resource key.
 */
package fr.lantabex.pulsar.comm.ria.services

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.model.csp.CspDecisionMakingRia
import fr.lantabex.pulsar.comm.ria.routes.csp.ProfessionalSituationResourceKey
import fr.lantabex.pulsar.comm.ria.routes.csp.ProfessionalSituationRiaRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class ProfessionalSituationRiaApi(cacheManager: CacheManager,
                                  router: RouteResolver,
                                  dataSource: RIADataSource)
    : ApiFacade<RestResource>(cacheManager, router, dataSource) {

    fun getProfessionalSituation(): Single<CspDecisionMakingRia> {
        // The anonymous TypeReference subclass keeps the generic target type at runtime, so
        // getResource can deserialize into CspDecisionMakingRia. Both list arguments are passed
        // empty.
        val resource = dataSource.getResource(
                router.resolve(ProfessionalSituationRiaRoutes.CSP),
                object : TypeReference<CspDecisionMakingRia>() {
                },
                emptyList(),
                emptyList())
        // Logs the route constant itself, not the URI returned by router.resolve.
        Timber.d("Get resource for uri ${ProfessionalSituationRiaRoutes.CSP} with params ${emptyList<Any>()}. Return type is ${object : TypeReference<CspDecisionMakingRia>() {}.type}")
        return resource.andCache(ProfessionalSituationResourceKey.CSP)
    }

}
