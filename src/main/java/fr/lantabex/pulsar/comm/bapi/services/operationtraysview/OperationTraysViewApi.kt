/*
 * Facade for the operation trays view service that adds no members. Its cache manager is the one
 * the relaunch, remove and validate consumers invalidate.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager

class OperationTraysViewApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    bapiDataSource: BAPIDataSource
): ApiFacade<HalResource>(cacheManager, router, bapiDataSource)
