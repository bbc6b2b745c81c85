/*
 * Wraps the remote EDI remittance ("remise") endpoints behind one facade. It covers creating,
 * editing, confirming and deleting web orders and their operations, the signature preparation,
 * collection and acquittal steps, and paged searches over orders, operations, creditor accounts
 * and debtor accounts. Each method resolves a route through the router, then calls the data
 * source's get, post or put with a Jackson TypeReference so the response is deserialized to the
 * expected model. Reads are wrapped with andCache using a key built from the request arguments.
 * Some writes clear matching entries from the shared cacheManager in doOnSuccess, so the clearing
 * happens only after the call succeeds.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncode
import fr.lantabex.pulsar.comm.meniga.cache.invalidateAccountCache
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.ReadRemisesEdiSearchByCriteriaV1MyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit.ReadComptesDestinatairesVueSearchByCriteriaV1MyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit.ReadGroupesComptesDestinatairesV1MyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountdebit.ReadComptesEmetteursVueSearchByCriteriaV1MyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.CreateRemiseWebEdiConfirmationResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.CreateRemiseWebEdiEditionResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.CreateRemiseWebEdiOperationResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.CreateRemiseWebEdiResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.RemiseWebEdiConfirmationMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.RemiseWebEdiEditionMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.RemiseWebEdiMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation.RemiseWebEdiOperationMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion.SuppressionBatchCharacteristicsItemMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion.SuppressionBatchCharacteristicsMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion.SuppressionBatchItemMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion.SuppressionBatchMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion.SuppressionBatchResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion.SuppressionBatchResponseResultMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.operations.ReadRemiseEdiOperationsV1MyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.acquittement.AcquittementSignatureParmeMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.acquittement.AcquittementSignatureParmeResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect.CollectSignedEdiRemittanceMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.collect.CollectSignedEdiRemittanceResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.downloadfile.DownloadSignedEdiRemittanceMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.downloadfile.DownloadSignedEdiRemittanceResponseMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.preparation.PreparationSignatureMyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.signature.preparation.PreparationSignatureResponseMyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyApiRemiseRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * The cache manager, router and data source passed here are handed to ApiFacade, and the methods
 * below reach them as inherited members. Any cache cleared here is therefore the same cache that
 * backs the andCache reads in this class.
 */
class RemiseEdiApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Query parameter names sent to the server. They must match the server's spelling exactly, so
     * they are not translated.
     */
    companion object {
        // Queries constants
        private const val PAGE_SIZE = "pageSize"
        private const val PAGE_KEY = "pageKey"

        // Search Criteria
        private const val ORDER_TYPE = "remiseType"
        private const val ACCOUNT_DEBTOR_ID = "compteEmetteurIban"
        private const val GROUP_ID = "groupeId"
        private const val PERSON_ID = "personneId"
        private const val USAGE_CODE = "usageCode"
        private const val STATUS_CODE = "statusCode"
        private const val SEARCH = "recherche"

        // Available Filters
        private const val IBAN = "iban"
        private const val DATE_MIN = "acquisitionDateMin"
        private const val DATE_MAX = "acquisitionDateMax"

        // Sort param
        private const val SORT = "sort"
    }

    /**
     * Builds the query for the order and operation list searches; listOfNotNull drops every pair
     * whose optional value was null, and pairs keep the argument order. pageSize and usageCode are
     * always sent. statusCode is also skipped when it is empty. Only pageKey is URL-encoded; the
     * other values go in as given, even when empty. Example: pageSize 20, usageCode "U",
     * statusCode "", pageKey "3" gives [pageSize=20, usageCode=U, pageKey=encoded "3"].
     */
    private fun getSearchOrderListQueryParams(
        pageSize: Int,
        usageCode: String,
        statusCode: String? = null,
        orderType: String? = null,
        pageKey: String? = null,
        iban: String? = null,
        dateMin: String? = null,
        dateMax: String? = null,
        sort: String? = null
    ): List<Pair<String, String>> {
        val queryItems = listOfNotNull(
            PAGE_SIZE to pageSize.toString(),
            USAGE_CODE to usageCode,
            if (statusCode != null && statusCode.isNotEmpty()) STATUS_CODE to statusCode else null,
            orderType?.let { ORDER_TYPE to it },
            pageKey?.let { PAGE_KEY to it.urlEncode() },
            iban?.let { IBAN to it },
            dateMin?.let { DATE_MIN to it },
            dateMax?.let { DATE_MAX to it },
            sort?.let { SORT to it }
        )
        return queryItems
    }

    /**
     * Runs after a web order confirmation succeeds. It clears the account cache, then every cached
     * entry whose key is a RemiseEdiKey, so later reads of these resources go back to the server.
     */
    private fun invalidateCacheAfterTransferCreation() {
        cacheManager.invalidateAccountCache()
        cacheManager.invalidateCache { it is RemiseEdiKey }
    }

    /**
     * Clears every order list page and every operation page, whatever their page key, order type
     * or filters. Later list reads then see deletions and signature changes.
     */
    private fun invalidateOrderListCache() {
        cacheManager.invalidateCache { it is OrderTransactionListPage || it is OrderListPage }
    }

    /**
     * Confirms the web order identified by orderId with a POST. This is the only call here that
     * also invalidates account data. If the call fails, doOnSuccess does not run and the cache
     * stays as it was.
     */
    fun confirmWebOrderOperationEdi(
        orderConfirmation: RemiseWebEdiConfirmationMyApi,
        orderId: String
    ): Single<CreateRemiseWebEdiConfirmationResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_REMISE_CONFIRMATION, orderId),
            resourceType = object : TypeReference<CreateRemiseWebEdiConfirmationResponseMyApi>() {},
            data = orderConfirmation
        ).doOnSuccess {
            invalidateCacheAfterTransferCreation()
        }
    }

    /**
     * Adds an operation to the web order identified by orderId with a POST. No cache is cleared,
     * so cached operation pages for that order can stay stale until the list caches are cleared
     * elsewhere.
     */
    fun createWebOrderOperationEdi(
        order: RemiseWebEdiOperationMyApi,
        orderId: String
    ): Single<CreateRemiseWebEdiOperationResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_OPERATION_WEB_EDI, orderId),
            resourceType = object : TypeReference<CreateRemiseWebEdiOperationResponseMyApi>() {},
            data = order
        )
    }

    /**
     * Deletes one order through the batch deletion endpoint. The request is a batch holding
     * exactly one item, identified by entityCode and id. The item and the batch each carry a
     * freshly constructed response object next to their characteristics. On success, all order and
     * operation list pages are cleared.
     */
    fun deleteOrder(
        entityCode: String,
        id: String
    ): Single<SuppressionBatchResponseResultMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_SUPPRESSION_BATCH),
            resourceType = object : TypeReference<SuppressionBatchResponseResultMyApi>() {},
            data = SuppressionBatchMyApi(
                characteristics = SuppressionBatchCharacteristicsMyApi(
                    deletedItems = listOf(
                        SuppressionBatchItemMyApi(
                            characteristics = SuppressionBatchCharacteristicsItemMyApi(
                                orderId = IdBapi(
                                    entityCode = entityCode,
                                    id = id
                                )
                            ),
                            response = InteractionResponseBapi()
                        )
                    )
                ),
                response = SuppressionBatchResponseMyApi()
            )
        ).doOnSuccess { invalidateOrderListCache() }
    }

    /**
     * Replaces the web order identified by webOrderId with a PUT. The response type is the same
     * one returned by initializeWebOrderEdi.
     */
    fun editWebOrderEdi(
        order: RemiseWebEdiMyApi,
        webOrderId: String
    ): Single<CreateRemiseWebEdiResponseMyApi> {
        return dataSource.putResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_PUT, webOrderId),
            resourceType = object : TypeReference<CreateRemiseWebEdiResponseMyApi>() {},
            data = order
        )
    }

    /**
     * Updates one operation of a web order with a PUT. orderId and operationId are given to
     * resolve in that order, so they must follow the order of the route's placeholders.
     */
    fun editWebOrderOperationEdi(
        order: RemiseWebEdiOperationMyApi,
        orderId: String,
        operationId: String
    ): Single<CreateRemiseWebEdiOperationResponseMyApi> {
        return dataSource.putResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_OPERATION_WEB_EDI_PUT, orderId, operationId),
            resourceType = object : TypeReference<CreateRemiseWebEdiOperationResponseMyApi>() {},
            data = order
        )
    }

    /**
     * Reads the creditor account groups with no query parameters. The single fixed cache key means
     * every call shares one cached entry.
     */
    fun getCreditorGroupList(): Single<ReadGroupesComptesDestinatairesV1MyApi> {
        val route = MyApiRemiseRoutes.REMISE_EDI_GROUPES_COMPTES_DESTINATAIRES
        val params = emptyList<Pair<String, String>>()

        val single = dataSource.getResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<ReadGroupesComptesDestinatairesV1MyApi>() {},
            queryParams = params
        )
        // Logs the route constant, not the resolved URI. It creates a separate TypeReference only
        // to print the target type. The log is written when the method is called.
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<ReadGroupesComptesDestinatairesV1MyApi>() {}.type}")
        return single.andCache(RemiseEdiResourceKey.GROUP_LIST)
    }

    /**
     * Reads one page of the operations belonging to orderId. orderType is passed positionally as
     * the usageCode argument, so it goes out as the usageCode query parameter, together with
     * pageSize and the optional pageKey.
     */
    fun getOperationsForOrder(
        pageSize: Int,
        pageKey: String?,
        orderType: String,
        orderId: String
    ): Single<ReadRemiseEdiOperationsV1MyApi> {
        val params = getSearchOrderListQueryParams(pageSize, orderType, pageKey = pageKey)
        val route = MyApiRemiseRoutes.REMISE_EDI_OPERATIONS_EDI

        val single = dataSource.getResource(
            uri = router.resolve(route, orderId),
            resourceType = object : TypeReference<ReadRemiseEdiOperationsV1MyApi>() {},
            queryParams = params
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<ReadRemiseEdiOperationsV1MyApi>() {}.type}")
        // The cache key turns a null pageKey into "", so a first-page request without a key and
        // one with an empty key share an entry.
        return single.andCache(OrderTransactionListPage(pageKey.orEmpty(), orderType, orderId))
    }

    /**
     * The order id for the route comes from order.characteristics.remiseId.coreId. If any link in
     * that chain is null, an empty string is used for the route instead. The whole order is also
     * sent as the POST body.
     */
    fun getPdfWebOrderEdiUrl(
        order: RemiseWebEdiEditionMyApi
    ): Single<CreateRemiseWebEdiEditionResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(
                MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_REMISE_EDITION,
                order.characteristics?.remiseId?.coreId.orEmpty()
            ),
            resourceType = object : TypeReference<CreateRemiseWebEdiEditionResponseMyApi>() {},
            data = order
        )
    }

    /**
     * POSTs the query for the signed remittance file and returns the server's response model.
     * Nothing is cached or cleared.
     */
    fun getSignatureAcquittalPathFile(
        signatureFileQuery: DownloadSignedEdiRemittanceMyApi
    ): Single<DownloadSignedEdiRemittanceResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_DOWNLOAD_EDI_SIGNED_REMITTANCE),
            resourceType = object : TypeReference<DownloadSignedEdiRemittanceResponseMyApi>() {},
            data = signatureFileQuery
        )
    }

    /**
     * POSTs the query that collects the signed remittance result. Like the other signature calls
     * except preparation, it leaves the cache untouched.
     */
    fun getSignatureResult(
        signatureResultQuery: CollectSignedEdiRemittanceMyApi
    ): Single<CollectSignedEdiRemittanceResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_SIGNED_EDI_REMITTANCE),
            resourceType = object : TypeReference<CollectSignedEdiRemittanceResponseMyApi>() {},
            data = signatureResultQuery
        )
    }

    /**
     * Creates a new web order with a POST to the base web EDI route. No id is placed in the route.
     */
    fun initializeWebOrderEdi(
        order: RemiseWebEdiMyApi
    ): Single<CreateRemiseWebEdiResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI),
            resourceType = object : TypeReference<CreateRemiseWebEdiResponseMyApi>() {},
            data = order
        )
    }

    /**
     * Starts signature preparation for a list of orders. On success, the cached order and
     * operation pages are cleared so their states are fetched again.
     */
    fun prepareSignatureOrderList(
        signaturePreparation: PreparationSignatureMyApi
    ): Single<PreparationSignatureResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_PREPARATION_SIGNATURE),
            resourceType = object : TypeReference<PreparationSignatureResponseMyApi>() {},
            data = signaturePreparation
        ).doOnSuccess {
            invalidateOrderListCache()
        }
    }

    /**
     * Searches creditor accounts one page at a time. Null arguments are left out of the query. An
     * empty searchLabel is also left out, but the other string arguments are sent even when empty.
     * Only pageKey is URL-encoded.
     */
    fun searchCreditorByCriteria(
        pageSize: Int,
        pageKey: String?,
        orderType: String?,
        accountDebtorId: String?,
        groupId: String?,
        searchLabel: String?
    ): Single<ReadComptesDestinatairesVueSearchByCriteriaV1MyApi> {
        val queryItems = listOfNotNull(
            PAGE_SIZE to pageSize.toString(),
            pageKey?.let { PAGE_KEY to it.urlEncode() },
            orderType?.let { ORDER_TYPE to it },
            accountDebtorId?.let { ACCOUNT_DEBTOR_ID to it },
            groupId?.let { GROUP_ID to it },
            searchLabel?.takeIf { it.isNotEmpty() }?.let { SEARCH to it }
        )
        val route = MyApiRemiseRoutes.REMISE_EDI_COMPTES_DESTINATAIRES_SEARCH_BY_CRITERIA

        val single = dataSource.getResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<ReadComptesDestinatairesVueSearchByCriteriaV1MyApi>() {},
            queryParams = queryItems
        )
        Timber.d("Get resource for uri $route with params $queryItems. Return type is ${object : TypeReference<ReadComptesDestinatairesVueSearchByCriteriaV1MyApi>() {}.type}")
        // Every nullable field of the key goes through orEmpty. A null argument and an empty one
        // therefore hit the same cache entry. For example, groupId null and groupId "" share one
        // entry.
        return single.andCache(CreditorListPage(pageKey.orEmpty(), orderType.orEmpty(), accountDebtorId.orEmpty(), groupId.orEmpty(), searchLabel.orEmpty()))
    }

    /**
     * Searches debtor accounts. This search has no page key, so each set of filters has a single
     * cached page. personId and searchLabel are dropped from the query when empty, and orderType
     * only when null.
     */
    fun searchDebtorByCriteria(
        pageSize: Int,
        orderType: String?,
        personId: String?,
        searchLabel: String?
    ): Single<ReadComptesEmetteursVueSearchByCriteriaV1MyApi> {
        val queryItems = listOfNotNull(
            PAGE_SIZE to pageSize.toString(),
            orderType?.let { ORDER_TYPE to it },
            personId?.takeIf { it.isNotEmpty() }?.let { PERSON_ID to it },
            searchLabel?.takeIf { it.isNotEmpty() }?.let { SEARCH to it }
        )
        val route = MyApiRemiseRoutes.REMISE_EDI_COMPTES_EMETTEURS_SEARCH_BY_CRITERIA

        val single = dataSource.getResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<ReadComptesEmetteursVueSearchByCriteriaV1MyApi>() {},
            queryParams = queryItems
        )
        Timber.d("Get resource for uri $route with params $queryItems. Return type is ${object : TypeReference<ReadComptesEmetteursVueSearchByCriteriaV1MyApi>() {}.type}")
        return single.andCache(
            DebtorListPage(
                orderType.orEmpty(),
                personId.orEmpty(),
                searchLabel.orEmpty()
            )
        )
    }

    /**
     * Searches orders. pageToLoad is sent as the page key after adding one, so 0 becomes "1" and 4
     * becomes "5". filterBy becomes statusCode and is omitted when empty. sortBy is always sent
     * because it is never null.
     */
    fun searchOrderByCriteria(
        pageSize: Int,
        pageToLoad: Int,
        orderType: String,
        sortBy: String,
        filterBy: String
    ): Single<ReadRemisesEdiSearchByCriteriaV1MyApi> {
        val params = getSearchOrderListQueryParams(
            pageSize = pageSize,
            usageCode = orderType,
            statusCode = filterBy,
            pageKey = (pageToLoad + 1).toString(),
            sort = sortBy
        )
        val route = MyApiRemiseRoutes.REMISE_EDI_SEARCH_BY_CRITERIA

        val single = dataSource.getResource(
            uri = router.resolve(route),
            resourceType = object : TypeReference<ReadRemisesEdiSearchByCriteriaV1MyApi>() {},
            queryParams = params
        )
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<ReadRemisesEdiSearchByCriteriaV1MyApi>() {}.type}")
        // The cache key stores pageToLoad as given, not the page key sent to the server. It is
        // built from the same four arguments.
        return single.andCache(OrderListPage(pageToLoad, orderType, sortBy, filterBy))
    }

    /**
     * POSTs the signature acquittal. Nothing is cached or cleared.
     */
    fun sendSignatureAcquittal(signatureAcquittal: AcquittementSignatureParmeMyApi): Single<AcquittementSignatureParmeResponseMyApi> {
        return dataSource.postResource(
            uri = router.resolve(MyApiRemiseRoutes.REMISE_EDI_ACQUITTEMENT_SIGNATURE_PARME),
            resourceType = object : TypeReference<AcquittementSignatureParmeResponseMyApi>() {},
            data = signatureAcquittal
        )
    }
}
