/*
 * Exposes three e-document calls as RxJava Singles. Each call resolves a WapiRoutes path with the
 * router, sends it through the data source, and passes the resulting Single to andCache with a
 * DocumentsResourceKey. The contract call posts a fixed body. hasEmail and
 * getEDocumentsEligibility read the same EDOC resource under the same cache key and differ only in
 * the mapper that turns the response into a Boolean.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents.DocumentsBlueContractTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents.DocumentsBlueEligibilityWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents.DocumentsBlueElementContractWapi
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class DocumentsWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun contractEDocuments(): Single<DocumentsBlueElementContractWapi> {
        // The body is built only from the two companion constants, so every call posts the same
        // request.
        val body = DocumentsBlueContractTypeWapi(TYPE_ELEMENT, TYPE_CONTRAT)
        val uri = WapiRoutes.CONTRACT
        return dataSource.postResource(
                uri = router.resolve(uri),
                resourceType = object : TypeReference<DocumentsBlueElementContractWapi>() {},
                data = body,
                queryParams = emptyList(),
                additionalHeaders = emptyList()
            ).andCache(
            DocumentsResourceKey.BLUE_EDOC_CONTRACT
        )
    }

    fun hasEmail(): Single<Boolean> {
        val uri = WapiRoutes.EDOC
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(uri),
            object : TypeReference<DocumentsBlueEligibilityWapi>() {},
            params,
            emptyList()
        )
        // A second TypeReference is created only to print its type, and the log is written when
        // the method is called, before anything subscribes.
        Timber.d(
            "Get resource for uri $uri with params $params. Return type is " +
                "${(object : TypeReference<DocumentsBlueEligibilityWapi>() {}).type}"
        )
        // The mapper runs after andCache, so the key is tied to the raw
        // DocumentsBlueEligibilityWapi response. That lets this method and
        // getEDocumentsEligibility share BLUE_EDOC_ELIGIBILITY while mapping it differently.
        return single.andCache(DocumentsResourceKey.BLUE_EDOC_ELIGIBILITY)
            .map(TopEmailMapper.instance)
    }

    fun getEDocumentsEligibility(): Single<Boolean> {
        val uri = WapiRoutes.EDOC
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(uri),
            object : TypeReference<DocumentsBlueEligibilityWapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $uri with params $params. Return type is " +
                "${(object : TypeReference<DocumentsBlueEligibilityWapi>() {}).type}"
        )
        // Yields true only when the client is eligible and topAbonne is explicitly false.
        return single.andCache(DocumentsResourceKey.BLUE_EDOC_ELIGIBILITY)
            .map(EligibilityNonSubscriberMapper.instance)
    }

    companion object {
        /**
         * These values fill the two fields of the contract-type request body.
         */
        private const val TYPE_ELEMENT = "02"
        private const val TYPE_CONTRAT = "INT"
    }
}
