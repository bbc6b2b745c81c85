package fr.lantabex.pulsar.comm.bapi.services.payepi

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.payepi.EpiCheckInteractionBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

/**
 * Facade for the pay EPI service.
 */
class PayEpiApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Posts an empty check interaction; the answer carries the adhesion characteristics.
     */
    fun checkAdhesion(): Single<EpiCheckInteractionBapi> =
        postResource(EpiCheckInteractionBapi(), PayEpiRoutes.CHECK)
}
