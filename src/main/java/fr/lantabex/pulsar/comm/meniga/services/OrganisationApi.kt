/*
 * Binds the shared ApiFacade request and caching machinery to the Meniga data source and route
 * resolver, adding no requests of its own.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

class OrganisationApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MenigaDataSource
) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

}
