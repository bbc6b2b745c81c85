/*
 * Fetches the filing plan settings of one document through the shared data source and hands the
 * resulting Single to the facade's andCache. The document id fills the route template, no query
 * parameters are sent, and the method logs the route constant and the expected response type
 * before returning.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.pdcsetting.ReadDocumentFilingPlanSettingsByDocumentV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyApiPdcSettingRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class PdcSettingApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(
    cacheManager,
    router,
    dataSource
) {

    fun getFilterSettings(documentId: String): Single<ReadDocumentFilingPlanSettingsByDocumentV1ResponseMyApi> {
        val route = MyApiPdcSettingRoutes.DOCUMENT_FILING_PLAN_SETTINGS
        val params = emptyList<Pair<String, String>>()
        // documentId goes to router.resolve as a path argument rather than as a query pair.
        val single = dataSource.getResource(
            router.resolve(route, documentId),
            object : TypeReference<ReadDocumentFilingPlanSettingsByDocumentV1ResponseMyApi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadDocumentFilingPlanSettingsByDocumentV1ResponseMyApi>() {}.type
        )
        // The cache key is the one SETTINGS constant, whatever documentId is.
        return single.andCache(PdcSettingResourceKeys.SETTINGS)
    }
}
