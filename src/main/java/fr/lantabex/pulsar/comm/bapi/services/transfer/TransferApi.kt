/*
 * Wraps the transfer endpoints behind typed calls on the inherited data source and router. Read
 * methods resolve a route, fetch a resource that Jackson deserializes through a TypeReference, and
 * pass the resulting Single to andCache under a key built from the request inputs. Write methods
 * POST, PUT or DELETE, then clear cache entries that may hold stale lists. The clearing runs in
 * doOnSuccess or doOnComplete, so it happens only after the request succeeds; a failed write
 * leaves every cache entry in place. The cacheManager inherited from ApiFacade is the state shared
 * between the readers and the writers.
 */
package fr.lantabex.pulsar.comm.bapi.services.transfer

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.transfer.ModifyDebtorSettingsBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferDebtorLimitsBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferDebtorSettingsBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.CreateTransferEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility.TransferEligibilityDetailBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility.TransferFullEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.TransferWiseSimulatorInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorDetailV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.DebtorV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferDebtorsSearchByCriteriaV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRequestInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRequestV2InteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v3.TransferEligibilityV3Bapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.bapi.services.account.AccountResourceKey
import fr.lantabex.pulsar.comm.bapi.services.operationtraysview.OperationTraysViewCacheKeys
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.invalidateAccountCache
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Passes cacheManager, router and dataSource to ApiFacade, which exposes them as the fields used
 * below, along with putResource, deleteResource, invalidateCache and andCache.
 */
class TransferApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Sends the eligibility object and reads back the same type. The result is not passed to
     * andCache and nothing is invalidated, so each subscription goes through the data source.
     */
    fun requestEligibilityV3(eligibility: TransferEligibilityV3Bapi): Single<TransferEligibilityV3Bapi> {
        return dataSource.postResource(
            router.resolve(TransferRoutes.ELIGIBILITY_V3),
            object : TypeReference<TransferEligibilityV3Bapi>() {},
            eligibility,
            listOf(),
            listOf()
        )
    }

    fun requestFullEligibility(eligibility: TransferFullEligibilityBapi): Single<TransferFullEligibilityBapi> {
        return dataSource.postResource(
            router.resolve(TransferRoutes.FULL_ELIGIBILITY),
            object : TypeReference<TransferFullEligibilityBapi>() {},
            eligibility,
            listOf(),
            listOf()
        )
    }

    /**
     * Filters are sent only when set. Example: operationModeType "X", categoryType null, iban "",
     * pageSize 20, debtorLabel null, personId "p1" and pageNumber null give
     * [transferOperationModeType=X, pageSize=20, personId=p1].
     */
    fun searchTransferDebtors(
        operationModeType: String?, categoryType: String?, personId: String?, pageSize: Int?, pageNumber: String?, iban: String?, debtorLabel: String?
    ): Single<TransferDebtorsSearchByCriteriaV2Bapi> {
        // listOfNotNull returns a read-only List, so it is copied to let the optional label,
        // person and page values be appended after the shared search filters.
        val queryParams = buildSearchParams(operationModeType, categoryType, pageSize, iban).toMutableList()
            .apply {
                // A blank label is treated like a missing one, so no empty transferDebtorLabel
                // parameter is sent.
                if (debtorLabel != null && debtorLabel.isNotEmpty()) {
                    add("transferDebtorLabel" to debtorLabel)
                }
                if (personId != null && personId.isNotEmpty()) {
                    add("personId" to personId)
                }
                if (pageNumber != null && pageNumber.isNotEmpty()) {
                    add("pageNumber" to pageNumber)
                }
            }

        val single = dataSource.getResource(
            router.resolve(TransferRoutes.DEBTORS_SEARCH_BYCRITERIA),
            object : TypeReference<TransferDebtorsSearchByCriteriaV2Bapi>() {},
            queryParams,
            listOf()
        )
        // The log prints the route constant, not the URI resolved above, and builds a separate
        // TypeReference only to show its type.
        Timber.d("Get resource for uri ${TransferRoutes.DEBTORS_SEARCH_BYCRITERIA} with params $queryParams. Return type is ${object : TypeReference<TransferDebtorsSearchByCriteriaV2Bapi>() {}.type}")
        // The cache key holds every search value, so searches that differ in any of them are
        // cached apart.
        return single.andCache(TransferSearchDebtorList(operationModeType, categoryType, personId, iban, pageNumber, debtorLabel, pageSize))
    }

    /**
     * The debtor id travels as a request header, not in the route. When the write completes, the
     * cached settings list from getTransferDebtorSettings and the cached debtor list from
     * getDebtors are both dropped.
     */
    fun updateDebtorSettings(debtorId: String, debtor: ModifyDebtorSettingsBapi): Completable {
        return putResource(debtor, TransferRoutes.DEBTOR_SETTINGS, additionalHeaders = listOf("debtorId" to debtorId))
            .doOnComplete {
                invalidateCache(TransferResourceKey.TRANSFER_DEBTOR_SETTINGS_LIST)
                invalidateCache(TransferResourceKey.TRANSFER_ACCOUNT_DEBIT_LIST)
            }
    }

    /**
     * When the creditor detail is null, an empty CreditorDetailV2Bapi is sent as the body. The
     * route id joins entityCode and id with a hyphen, for example entity "E1" and id "7" give
     * "E1-7".
     */
    fun updatePayee(payeeBapi: CreditorV2Bapi): Completable {
        return putResource(
            payeeBapi.creditor ?: CreditorDetailV2Bapi(),
            TransferRoutes.CREDITOR,
            "${payeeBapi.identification?.creditorId?.entityCode}-${payeeBapi.identification?.creditorId?.id}"
        )
            .doOnComplete { invalidatePayeeCaches() }
    }

    /**
     * The transferId is the route id. On completion only the history-related entries are cleared,
     * not the account lists.
     */
    fun updateTransfer(transferId: String, transferItem: TransferBapi): Completable {
        return putResource(
            transferItem,
            TransferRoutes.TRANSFER,
            transferId
        )
            .doOnComplete { invalidateHistoryCaches() }
    }

    fun addPayee(payee: CreditorDetailV2Bapi): Single<CreditorDetailV2Bapi> {
        // Caches are cleared once the POST succeeds, so a list reloaded while it is in flight
        // does not stay cached.
        return dataSource.postResource(
            router.resolve(TransferRoutes.CREDITORS),
            object : TypeReference<CreditorDetailV2Bapi>() {},
            payee,
            listOf(),
            listOf()
        ).doOnSuccess { invalidatePayeeCaches() }
    }

    /**
     * Creating a transfer changes balances and lists on both sides, so a successful POST runs the
     * broad invalidation shared with addTransferRequestV2.
     */
    fun addTransferRequest(transfer: TransferRequestInteractionBapi): Single<TransferRequestInteractionBapi> {
        return dataSource.postResource(
            router.resolve(TransferRoutes.TRANSFER_REQUEST),
            object : TypeReference<TransferRequestInteractionBapi>() {},
            transfer,
            listOf(),
            listOf()
        ).doOnSuccess { invalidateCacheAfterTransferCreation() }
    }

    /**
     * Has the same cache effect as addTransferRequest; only the route and the payload type differ.
     */
    fun addTransferRequestV2(transfer: TransferRequestV2InteractionBapi): Single<TransferRequestV2InteractionBapi> {
        return dataSource.postResource(
            router.resolve(TransferRoutes.TRANSFER_REQUEST_V2),
            object : TypeReference<TransferRequestV2InteractionBapi>() {},
            transfer,
            listOf(),
            listOf()
        ).doOnSuccess { invalidateCacheAfterTransferCreation() }
    }

    /**
     * Clears the same payee caches as addPayee and updatePayee, but only after the DELETE
     * completes.
     */
    fun deletePayee(payeeId: String): Completable {
        return deleteResource(TransferRoutes.CREDITOR, payeeId)
            .doOnComplete { invalidatePayeeCaches() }
    }

    /**
     * Clears the same caches as updateTransfer once the DELETE completes.
     */
    fun deleteTransfer(transferId: String): Completable {
        return deleteResource(TransferRoutes.TRANSFER, transferId)
            .doOnComplete { invalidateHistoryCaches() }
    }

    /**
     * Cached under a single fixed key because the request takes no parameters.
     * invalidatePayeeCaches and invalidateCacheAfterTransferCreation clear that key.
     */
    fun getCreditors(): Single<HalResourceList<CreditorV2Bapi>> {
        val queryParams = listOf<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(TransferRoutes.CREDITORS),
            object : TypeReference<HalResourceList<CreditorV2Bapi>>() {},
            queryParams,
            listOf()
        )
        Timber.d("Get resource for uri ${TransferRoutes.CREDITORS} with params $queryParams. Return type is ${object : TypeReference<HalResourceList<CreditorV2Bapi>>() {}.type}")
        return single.andCache(TransferResourceKey.TRANSFER_ACCOUNT_CREDIT_LIST)
    }


    /**
     * Cached under the debit list key, which updateDebtorSettings and
     * invalidateCacheAfterTransferCreation clear.
     */
    fun getDebtors(): Single<HalResourceList<DebtorV2Bapi>> {
        val queryParams = listOf<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(TransferRoutes.DEBTORS),
            object : TypeReference<HalResourceList<DebtorV2Bapi>>() {},
            queryParams,
            listOf()
        )
        Timber.d("Get resource for uri ${TransferRoutes.DEBTORS} with params $queryParams. Return type is ${object : TypeReference<HalResourceList<DebtorV2Bapi>>() {}.type}")
        return single.andCache(TransferResourceKey.TRANSFER_ACCOUNT_DEBIT_LIST)
    }


    /**
     * The accountId is passed to router.resolve as a route argument, not as a query parameter, and
     * the cache key holds it, so each account's limits are cached apart. invalidateHistoryCaches
     * drops all of them at once through the type check.
     */
    fun getTransferLimits(accountId: String): Single<TransferDebtorLimitsBapi> {
        val queryParams = listOf<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(
                TransferRoutes.DEBTORS_LIMITS,
                accountId
            ),
            object : TypeReference<TransferDebtorLimitsBapi>() {},
            queryParams,
            listOf()
        )
        Timber.d("Get resource for uri ${TransferRoutes.DEBTORS_LIMITS} with params $queryParams. Return type is ${object : TypeReference<TransferDebtorLimitsBapi>() {}.type}")
        return single.andCache(TransferLimitsDebtorList(accountId))
    }

    /**
     * pageIndex may be a next-page link. substringAfter keeps only what follows "?index=", so
     * "/transfers?index=42" sends index=42. A value without the delimiter is sent whole, because
     * substringAfter then returns its input. A null pageIndex sends no index and caches under the
     * key "".
     */
    fun getTransferHistory(pageIndex: String?): Single<HalResourceList<TransferBapi>> {
        val queryParams = if (pageIndex != null) {
            listOf(INDEX_FIELD to pageIndex.substringAfter(INDEX_QUERY_DELIMITER))
        } else {
            listOf()
        }
        val single = dataSource.getResource(
            router.resolve(TransferRoutes.TRANSFERS),
            object : TypeReference<HalResourceList<TransferBapi>>() {},
            queryParams,
            listOf()
        )
        Timber.d("Get resource for uri ${TransferRoutes.TRANSFERS} with params $queryParams. Return type is ${object : TypeReference<HalResourceList<TransferBapi>>() {}.type}")
        return single.andCache(TransferHistoryListPage(
                pageIndex ?: ""
            ))
    }

    /**
     * Every call sends the same fixed transferType.codes filter, so one fixed cache key covers the
     * result.
     */
    fun getTransferDebtorSettings(): Single<HalResourceList<TransferDebtorSettingsBapi>> {
        val queryParams = listOf("transferType.codes" to "4")
        val single = dataSource.getResource(
            router.resolve(TransferRoutes.DEBTOR_SETTINGS),
            object : TypeReference<HalResourceList<TransferDebtorSettingsBapi>>() {},
            queryParams,
            listOf()
        )
        Timber.d("Get resource for uri ${TransferRoutes.DEBTOR_SETTINGS} with params $queryParams. Return type is ${object : TypeReference<HalResourceList<TransferDebtorSettingsBapi>>() {}.type}")
        return single.andCache(TransferResourceKey.TRANSFER_DEBTOR_SETTINGS_LIST)
    }

    /**
     * The quote is posted and read back as the same type, with no caching or invalidation, so
     * repeated simulations always reach the endpoint.
     */
    fun getTransferWiseQuote(quote: TransferWiseSimulatorInteractionBapi): Single<TransferWiseSimulatorInteractionBapi> =
        dataSource.postResource(
            router.resolve(TransferRoutes.TRANSFER_WISE_QUOTE),
            object : TypeReference<TransferWiseSimulatorInteractionBapi>() {},
            quote,
            listOf(),
            listOf()
        )

    /**
     * Posts one creation object but deserializes the answer as a HAL list of eligibility details.
     * The answer is not cached.
     */
    fun requestEligibility(eligibility: CreateTransferEligibilityBapi): Single<HalResourceList<TransferEligibilityDetailBapi>> {
        return dataSource.postResource(
            router.resolve(TransferRoutes.ELIGIBILITY),
            object :
                TypeReference<HalResourceList<TransferEligibilityDetailBapi>>() {},
            eligibility,
            listOf(),
            listOf()
        )
    }


    /**
     * Returns null for a null or empty value, so listOfNotNull in buildSearchParams drops that
     * parameter.
     */
    private fun buildParam(
        key: String, value: String?
    ) = if (value != null && value.isNotEmpty()) {
        key to value
    } else {
        null
    }

    /**
     * The order is fixed as operation mode, category, iban, then page size. pageSize is dropped
     * only when null, so 0 is still sent as "0".
     */
    private fun buildSearchParams(
        operationModeType: String?, categoryType: String?, pageSize: Int?, iban: String?): List<Pair<String, String>> {

        return listOfNotNull(
            buildParam(TRANSFER_OPERATION_MODE_TYPE_PARAM_NAME, operationModeType),
            buildParam(TRANSFER_CATEGORY_TYPE_PARAM_NAME, categoryType),
            buildParam(IBAN_PARAM_NAME, iban),
            pageSize?.let { PAGE_SIZE_PARAM_NAME to it.toString() }
        )
    }

    /**
     * Clears the fixed creditor list key, then every entry whose key is an
     * OperationTraysViewCacheKeys or a TransferSearchCreditorList, whatever that key's fields
     * hold.
     */
    private fun invalidatePayeeCaches() {
        invalidateCache(TransferResourceKey.TRANSFER_ACCOUNT_CREDIT_LIST)
        cacheManager.invalidateCache { it is OperationTraysViewCacheKeys }
        cacheManager.invalidateCache { it is TransferSearchCreditorList }
    }
    /**
     * Type-based predicates drop every cached history page, transfer list page and per-account
     * limit entry at once. The keys of those entries cannot be listed one by one here, because
     * each holds a page index or an account id.
     */
    private fun invalidateHistoryCaches() {
        cacheManager.invalidateCache { it is TransferHistoryListPage }
        cacheManager.invalidateCache { it is TransferListPage }
        cacheManager.invalidateCache { it is TransferLimitsDebtorList }
    }

    /**
     * Builds on invalidateHistoryCaches and also clears both account lists, the account-module P2P
     * eligibility key, all debtor and creditor search results, the operation trays view entries,
     * and the account cache through the invalidateAccountCache extension.
     */
    private fun invalidateCacheAfterTransferCreation() {
        invalidateHistoryCaches()
        invalidateCache(TransferResourceKey.TRANSFER_ACCOUNT_DEBIT_LIST)
        invalidateCache(TransferResourceKey.TRANSFER_ACCOUNT_CREDIT_LIST)
        invalidateCache(AccountResourceKey.ACCOUNT_PTOP_ELIGIBILITY)
        cacheManager.invalidateCache { it is TransferSearchCreditorList }
        cacheManager.invalidateCache { it is TransferSearchDebtorList }
        cacheManager.invalidateCache { it is OperationTraysViewCacheKeys }
        cacheManager.invalidateAccountCache()
    }

    companion object {
        private const val INDEX_FIELD = "index"
        /**
         * Used by getTransferHistory to cut a full next-page link down to its index value.
         */
        private const val INDEX_QUERY_DELIMITER = "?index="
        private const val TRANSFER_OPERATION_MODE_TYPE_PARAM_NAME = "transferOperationModeType"
        private const val TRANSFER_CATEGORY_TYPE_PARAM_NAME = "transferCategoryType"
        private const val IBAN_PARAM_NAME = "iban"
        private const val PAGE_SIZE_PARAM_NAME = "pageSize"
    }
}
