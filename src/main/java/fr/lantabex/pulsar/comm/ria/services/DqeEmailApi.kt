/*
 * Declares no members of its own. Everything it offers comes from ApiFacade, built from the cache
 * manager, the route resolver and the RIA data source.
 */
package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource

class DqeEmailApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: RIADataSource
) : ApiFacade<RestResource>(cacheManager, router, dataSource)
