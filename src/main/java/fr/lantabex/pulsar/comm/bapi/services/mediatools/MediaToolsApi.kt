/*
 * Facade for the media tools service that declares no methods of its own. It only passes its cache
 * manager, router and data source to ApiFacade.
 */
package fr.lantabex.pulsar.comm.bapi.services.mediatools

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager

class MediaToolsApi(
        cacheManager: CacheManager,
        router: RouteResolver,
        dataSource: BAPIDataSource
): ApiFacade<HalResource>(cacheManager, router, dataSource)
