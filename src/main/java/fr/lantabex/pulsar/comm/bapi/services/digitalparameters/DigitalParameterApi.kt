/*
 * Posts digital parameter lookups: getParameters sends the caller's characteristics as the body to
 * the TECHNICAL_VIEW route and returns the deserialized DigitalParameterBapi as a Single.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalparameters

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.CharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.digitalparameters.DigitalParameterBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

/**
 * Service in charge of requesting Digital Parameter services from BAPI
 */
class DigitalParameterApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(
    cacheManager = cacheManager,
    router = router,
    dataSource = dataSource,
) {
    /**
     * The caller's additionalHeaders are forwarded unchanged while query parameters stay empty,
     * and the Single is returned without andCache, so nothing here reads or fills the cache.
     */
    fun getParameters(
        characteristics: CharacteristicsBapi,
        additionalHeaders: List<Pair<String, String>>
    ): Single<DigitalParameterBapi> {
        return dataSource.postResource(
                uri = router.resolve(DigitalParametersRoutes.TECHNICAL_VIEW),
                resourceType = object : TypeReference<DigitalParameterBapi>() {},
                data = characteristics,
                queryParams = emptyList(), additionalHeaders = additionalHeaders,
        )
    }
}
