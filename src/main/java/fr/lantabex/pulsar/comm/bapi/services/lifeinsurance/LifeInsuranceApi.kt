/*
 * Requests life insurance eligibility for one person. getLifeInsuranceEligibility wraps the entity
 * code and person id in a nested request body and posts it through the inherited data source to
 * the resolved eligibility route. It then hands the typed response to andCache under a key built
 * from the same two strings.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurance

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.lifeinsurance.LifeInsuranceRequestEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.lifeinsurance.LifeInsuranceRequestEligibilityCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.lifeinsurance.LifeInsuranceRequestEligibilityResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class LifeInsuranceApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getLifeInsuranceEligibility(
        personEntityCode: String,
        personId: String
    ): Single<LifeInsuranceRequestEligibilityResponseBapi> {
        val bapi = LifeInsuranceRequestEligibilityBapi(
            LifeInsuranceRequestEligibilityCharacteristicsBapi(
                IdBapi(personEntityCode, personId)
            )
        )

        val resourceKey = LifeInsuranceRoutes.LIFE_INSURANCE_REQUEST_ELIGIBILITY
        // The anonymous TypeReference keeps the generic response type available to Jackson at
        // runtime. No timeout or error fallback is added here, and the cache key equals any other
        // key with the same entity code and person id.
        return dataSource.postResource(
            router.resolve(resourceKey),
            object : TypeReference<LifeInsuranceRequestEligibilityResponseBapi>() {},
            bapi,
            emptyList(),
            emptyList()
        )
            .andCache(LifeInsuranceResourceKey(personEntityCode, personId))
    }
}
