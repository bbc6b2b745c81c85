/*
 * Passes the cache manager, router and data source to ApiFacade for professional funding,
 * declaring no request methods of its own. The empty companion object still gives the class a
 * Companion that extension functions can target.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager

class FundingProfessionalApi(cacheManager: CacheManager,
                             router: RouteResolver,
                             dataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

  companion object
}
