/*
 * Exposes three digital-box calls that follow the same path. Each resolves a route template with
 * path arguments, sends the request through MyApiDataSource with a Jackson TypeReference
 * describing the response body, and wraps the returned Single with andCache under a key.
 * Eligibility is a POST with a fixed request body, while the document list and the document URL
 * are GETs with query parameters. The companion holds the query parameter names as the server
 * expects them.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RedirectionResource
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncode
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.ReadDigitalboxByDigitalboxIdDocumentsV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.eligibility.DigitalBoxEligibilityCharacteristicsMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.eligibility.DigitalBoxEligibilityMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.eligibility.ReadDigitalboxEligibilityV1ResponseMyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyApiDigitalBoxRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Digital Box Api.
 */
internal class DigitalBoxApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {
    /**
     * The request body is always an eligibility object with default characteristics, and there are
     * no extra parameters or headers. The cache key is the constant ELIGIBILITY entry.
     */
    fun getEligibility(digitalBoxId: String): Single<ReadDigitalboxEligibilityV1ResponseMyApi> {
        val api = DigitalBoxEligibilityMyApi(characteristics = DigitalBoxEligibilityCharacteristicsMyApi())
        return dataSource.postResource(
            router.resolve(MyApiDigitalBoxRoutes.ELIGIBILITY, digitalBoxId),
            object : TypeReference<ReadDigitalboxEligibilityV1ResponseMyApi>() {},
            api,
            emptyList(),
            emptyList()
        ).andCache(DigitalBoxKeys.ELIGIBILITY)
    }

    fun getDocuments(
        digitalBoxId: String,
        recoveryKey: String?,
        pageSize: Int,
        startDate: String?,
        endDate: String?,
        documentType: String?,
        documentLabel: String?
    ): Single<ReadDigitalboxByDigitalboxIdDocumentsV1ResponseMyApi> {
        // listOfNotNull drops every filter passed as null, so only pageSize is always sent. For
        // example, pageSize 20 with only endDate set gives [pageSize=20,
        // dateFinRecherche=endDate].
        val params = listOfNotNull(
            PAGE_SIZE to pageSize.toString(),
            recoveryKey?.let { RECOVERY_KEY to it },
            startDate?.let { SEARCH_START_DATE to it },
            endDate?.let { SEARCH_END_DATE to it },
            documentType?.let { SEARCH_DOCUMENT_TYPE to it },
            documentLabel?.let { SEARCH_DOCUMENT_LABEL to it },
        )

        val route = MyApiDigitalBoxRoutes.VUE_DOCUMENTS
        val single = dataSource.getResource(
            router.resolve(route, digitalBoxId),
            object : TypeReference<ReadDigitalboxByDigitalboxIdDocumentsV1ResponseMyApi>() {},
            params,
            emptyList(),
        )
        // Logs the route constant rather than the resolved URI, and builds a second TypeReference
        // only to print its type.
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadDigitalboxByDigitalboxIdDocumentsV1ResponseMyApi>() {}.type
        )

        // The cache key holds the recovery key and the four filters. pageSize and digitalBoxId are
        // not part of it, so calls that differ only in those build equal keys.
        return single.andCache(
            DocumentListResourceKey(
                recoveryKey = recoveryKey,
                startDate = startDate,
                endDate = endDate,
                documentType = documentType,
                documentLabel = documentLabel
            )
        )
    }

    /**
     * The label is sent as the query parameter named documentType.
     */
    fun getDocumentUrl(digitalBoxId: String, documentId: String, documentLabel: String): Single<String> {
        val params = listOf(SEARCH_DOCUMENT_LABEL to documentLabel)

        val route = MyApiDigitalBoxRoutes.BINARY
        // Only documentId is URL-encoded before it goes into the path; digitalBoxId is passed as
        // given.
        val single = dataSource.getResource(
            router.resolve(route, digitalBoxId, documentId.urlEncode()),
            object : TypeReference<RedirectionResource>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<RedirectionResource>() {}.type
        )

        // The response is read as a redirection and only its location is emitted, so callers get
        // the target URL rather than the document content. It is cached per document id and label.
        return single
            .map { value -> value.location }
            .andCache(DocumentDownloadResourceKey(documentId, documentLabel))
    }

    /**
     * SEARCH_DOCUMENT_TYPE is sent as sousThemeCode and SEARCH_DOCUMENT_LABEL as documentType, so
     * the constant names do not match the wire names.
     */
    companion object {
        const val PAGE_SIZE = "pageSize"
        const val RECOVERY_KEY = "recoveryKey"
        const val SEARCH_START_DATE = "dateDebutRecherche"
        const val SEARCH_END_DATE = "dateFinRecherche"
        const val SEARCH_DOCUMENT_TYPE = "sousThemeCode"
        const val SEARCH_DOCUMENT_LABEL = "documentType"
    }
}
