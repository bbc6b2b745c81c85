/*
 * Fetches contract synthesis views from the remote API, either as a list filtered by product
 * family and sort order or as the detail of one contract. Each method resolves a route to a URI
 * through the inherited router, asks the inherited data source for the typed resource with query
 * parameters and an empty header list, logs the request, then passes the resulting Single to
 * andCache with a key object naming what was fetched. The two methods are independent and keep no
 * state of their own beyond what ApiFacade holds.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.myapi.services.mycontract.MyContractAccountList
import fr.lantabex.pulsar.comm.myapi.services.mycontract.MyContractItem
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract.ReadContractSynthesisViewByContractV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract.ReadContractSynthesisViewV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyContractRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class MyContractApi(cacheManager: CacheManager,
                    router: RouteResolver,
                    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * The arguments become the query pairs, e.g. ("CARD", "asc") gives (digitalFamilyProduct,
     * "CARD") and (sort, "asc"), while the cache key is built from digitalFamilyProduct alone.
     */
    fun getContractSynthesisViews(digitalFamilyProduct: String,
                                  sort: String
    ): Single<ReadContractSynthesisViewV1ResponseMyApi> {
        val route = MyContractRoutes.CONTRACT_SYNTHESIS_VIEWS
        val params = listOf(DIGITAL_FAMILY_PRODUCT to digitalFamilyProduct, SORT to sort)
        val fatOpenBankingClientHeaders = listOf<Pair<String, String>>()
        val uri: String = router.resolve(route)
        // The anonymous TypeReference subclass keeps the full generic response type at runtime so
        // Jackson can deserialize into it; the one inside the log call exists only to print that
        // type.
        val getResourceObservable = dataSource.getResource(
            uri,
            object: TypeReference<ReadContractSynthesisViewV1ResponseMyApi>() {},
            params,
            fatOpenBankingClientHeaders)

        Timber.d("Get resource for uri $route with params $params. Return type is ${object: TypeReference<ReadContractSynthesisViewV1ResponseMyApi>() {}.type}")

        return getResourceObservable.andCache(MyContractAccountList(digitalFamilyProduct))
    }

    /**
     * contractId goes to the resolver with the route instead of into params, which stay empty, and
     * the same id forms the MyContractItem cache key.
     */
    fun getContractSynthesisViewsItem(contractId: String
    ): Single<ReadContractSynthesisViewByContractV1ResponseMyApi> {
        val route = MyContractRoutes.CONTRACT_SYNTHESIS_VIEWS_DETAIL
        val params = listOf<Pair<String, String>>()
        val fatOpenBankingClientHeaders = listOf<Pair<String, String>>()
        val uri = router.resolve(route, contractId)
        val getResourceObservable = dataSource.getResource(
            uri,
            object: TypeReference<ReadContractSynthesisViewByContractV1ResponseMyApi>() {},
            params,
            fatOpenBankingClientHeaders)

        Timber.d("Get resource for uri $route with params $params. Return type is ${object: TypeReference<ReadContractSynthesisViewByContractV1ResponseMyApi>() {}.type}")

        return getResourceObservable.andCache(MyContractItem(contractId))
    }

    companion object {
        /**
         * Names used as the first element of the query pairs built in getContractSynthesisViews.
         */
        private const val DIGITAL_FAMILY_PRODUCT = "digitalFamilyProduct"
        private const val SORT = "sort"
    }
}
