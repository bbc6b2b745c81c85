/*
 * Fetches the funding allocation list through the inherited ApiFacade plumbing. It resolves a
 * route key to a path, asks the data source for a resource deserialized as FundingAllocationsBapi,
 * passes it through andCache and unwraps the inner list.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingallocation

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.fundingallocations.FundingAllocationBapi
import fr.lantabex.pulsar.comm.bapi.model.fundingallocations.FundingAllocationsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class FundingAllocationApi(cacheManager: CacheManager,
                           router: RouteResolver,
                           dataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, dataSource) {


  fun getFundingAllocations(): Single<List<FundingAllocationBapi>> {
    val route = FundingAllocationRoutes.FUNDING_ALLOCATIONS
    val params = emptyList<Nothing>()
    val resource = dataSource.getResource(router.resolve(route),
            object : TypeReference<FundingAllocationsBapi>() {}, params, emptyList())
    Timber.d("Get resource for uri $route with params $params. Return type is " +
            object : TypeReference<FundingAllocationsBapi>() {}.type)
    // The cache key is the same enum constant on every call, and no forceLoad flag is passed,
    // unlike the home loan calls.
    return resource.andCache(FundingAllocationKey.FUNDING_ALLOCATIONS).map {
      // If the response has no fundingAllocations, this !! throws inside map, so the Single fails
      // with a NullPointerException instead of emitting a list.
      it.fundingAllocations!!
    }
  }
}
