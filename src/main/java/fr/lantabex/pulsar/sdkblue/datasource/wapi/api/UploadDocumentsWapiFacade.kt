package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.DematInfo
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc.DematsInfo
import io.reactivex.rxjava3.core.Single

class UploadDocumentsWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Invalidates the cached upload documents values so that the next request will be passed to
     * the datasource.
     */
    fun invalidateApiCache() {
        invalidateCache {
            // The match is by type, so any key added to UploadDocumentsKey is cleared too.
            it is UploadDocumentsKey
        }
    }

    /**
     * Method used to get all the information concerning documents dropped in dematerialisation.
     *
     * @return the basic data of each document, or an empty list on error
     */
    fun retrieveDocumentsToSendContent(): Single<List<DematInfo>> =
        getResource<HalEmbeddedResourceWapi<HalResourceListWapi<DematInfo>>>(WapiRoutes.GDD)
            .andCache(UploadDocumentsKey.DOCUMENTS)
            .map {
                // A response with no embedded items gives an empty list.
                it.embedded?.items ?: emptyList()
            }
            .onErrorReturn {
                // Any failure also gives an empty list, so callers cannot tell an error from
                // having no documents.
                emptyList()
            }

    /**
     * Method used to get the folders and documents to send in dematerialisation.
     *
     * @return the folders and documents information, or a default one on error
     */
    fun retrieveFoldersAndDocumentsToSendContent(): Single<DematsInfo> =
        getResource<DematsInfo>(WapiRoutes.DDD)
            .andCache(UploadDocumentsKey.FOLDERS_AND_DOCUMENTS)
            .onErrorReturn {
                // On error, callers get a default DematsInfo instead of a failed Single.
                DematsInfo()
            }
}
