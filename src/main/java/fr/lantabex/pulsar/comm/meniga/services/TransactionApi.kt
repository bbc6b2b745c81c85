/*
 * Turns transaction reads and edits into RxJava requests against the data source, each built by
 * resolving a route, giving a Jackson TypeReference for the reply and adding the profile query
 * parameter. Reads of single transactions and merchants send nothing and only read the cache
 * through andCache. Writes unwrap the item field of the reply. On success they clear the category,
 * flag or tags cache so that lists read later are fetched again. The two series methods build a
 * main filter plus a list of selector filters, POST it to one series route and cache the reply
 * under a key made from their arguments.
 */
package fr.lantabex.pulsar.comm.meniga.services

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.BalanceKey
import fr.lantabex.pulsar.comm.meniga.cache.MerchantItemKey
import fr.lantabex.pulsar.comm.meniga.cache.TopCategoriesKey
import fr.lantabex.pulsar.comm.meniga.cache.TransactionItemKey
import fr.lantabex.pulsar.comm.meniga.cache.invalidateCacheOnCategoryChanged
import fr.lantabex.pulsar.comm.meniga.cache.invalidateFlagsCache
import fr.lantabex.pulsar.comm.meniga.cache.invalidateTagsCache
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.CommentValueMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.SuggestionsMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionCommentMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionFilterMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionSeriesOptionsMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionSeriesRequestMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionSeriesResponseMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionSeriesSelectorMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUpdateCategoryModel
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUpdateFlagModel
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionsMeniga
import fr.lantabex.pulsar.comm.meniga.resources.DataMenigaResource
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Every call picks the business or the user profile from isPro, except the series requests, which
 * always use the user profile.
 */
class TransactionApi(cacheManager: CacheManager, router: RouteResolver, dataSource: MenigaDataSource) :
    ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * The set is turned into a list in its own iteration order, so keys that repeat with different
     * values are all sent. A null cacheKey returns the plain request with no andCache step, and
     * nothing from it is stored or reused.
     */
    fun getTransactions(
        parameters: Set<Pair<String, String>>,
        cacheKey: CachedResourceKey?
    ): Single<TransactionsMeniga> =
        parameters.toList().let { queryParams ->
            dataSource.getResource(
                router.resolve(MenigaRoutes.TRANSACTIONS),
                object : TypeReference<TransactionsMeniga>() {},
                queryParams,
                emptyList(),
            ).also {
                // The log is written as soon as getResource returns, whether or not the Single is
                // ever subscribed. The type it prints comes from a second anonymous TypeReference
                // of the same type, so it matches the one passed above.
                Timber.d(
                    "Get resource for uri " + MenigaRoutes.TRANSACTIONS + " with params " + queryParams +
                        ". Return type is " + object : TypeReference<TransactionsMeniga>() {}.type
                )
            }
        }
            .let { if (cacheKey != null) it.andCache(cacheKey) else it }

    /**
     * The categories cache is cleared only after the PUT succeeds and before andCache runs.
     * A failed PUT leaves it untouched. recategorizePast is added only when isMultiple is true, because
     * listOfNotNull drops the null.
     */
    fun updateTransactionCategory(
        transactionId: Int, newCategoryId: Int, isMultiple: Boolean, isPro: Boolean
    ) = TransactionItemKey(transactionId).let { transactionItemKey ->
        dataSource.putResource(
            router.resolve(MenigaRoutes.TRANSACTIONS_ID, transactionId),
            object : TypeReference<DataMenigaResource<TransactionMeniga>>() {},
            TransactionUpdateCategoryModel(newCategoryId),
            listOfNotNull(
                if (isMultiple) QueryParams.recategorizePastParam else null,
                if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam,
            ).encode()
        ).map { it.item }
            .doOnSuccess { cacheManager.invalidateCacheOnCategoryChanged() }
            .andCache(transactionItemKey, true)
    }

    /**
     * No request is made here. The source is an empty default TransactionMeniga, so anything
     * useful comes from the TransactionItemKey entry that the update methods store through
     * andCache under the same key.
     */
    fun getTransaction(transactionId: Int) = Single.just(TransactionMeniga())
        .andCache(TransactionItemKey(id = transactionId))

    /**
     * Unlike the category update, the flags cache is cleared after andCache has emitted
     * success.
     */
    fun updateTransactionFlag(transactionId: Int, isFlagged: Boolean, isPro: Boolean) =
        TransactionItemKey(id = transactionId).let { transactionMerchantKey ->
            dataSource.putResource(
                router.resolve(MenigaRoutes.TRANSACTIONS_ID, transactionId),
                object : TypeReference<DataMenigaResource<TransactionMeniga>>() {},
                TransactionUpdateFlagModel(isFlagged = isFlagged),
                listOf(
                    if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
                ).encode()
            ).map { it.item }
                .andCache(transactionMerchantKey, true)
                .doOnSuccess { cacheManager.invalidateFlagsCache() }
        }

    /**
     * A null merchantId becomes the key id -1, so every lookup without a merchant reads and writes
     * one shared MerchantItemKey(-1) entry. As in getTransaction, the source is an empty default
     * MerchantMeniga and no request is made.
     */
    fun getMerchant(merchantId: Int?) = Single.just(MerchantMeniga())
        .andCache(MerchantItemKey(
                    id = merchantId ?: -1
                ))

    /**
     * Comment changes clear the tags cache, and only on success. POST takes the query list as
     * given, while the PUT calls pass theirs through encode.
     */
    fun createTransactionComment(transactionId: Int, comment: String, isPro: Boolean) =
        dataSource.postResource(
            router.resolve(MenigaRoutes.TRANSACTIONS_COMMENTS, transactionId),
            object : TypeReference<DataMenigaResource<TransactionCommentMeniga>>() {},
            CommentValueMeniga(comment),
            listOf(
                if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
            ),
            emptyList(),
        ).map { it.item }
            .doOnSuccess { cacheManager.invalidateTagsCache() }

    /**
     * The route is filled with transactionId first and commentId second. Swapping them would
     * address another comment or another transaction. The reply is unwrapped to its item just as
     * the create call does.
     */
    fun updateTransactionComment(transactionId: Int, commentId: Int, comment: String, isPro: Boolean) =
        dataSource.putResource(
            router.resolve(MenigaRoutes.TRANSACTIONS_COMMENTS_ID, transactionId, commentId),
            object : TypeReference<DataMenigaResource<TransactionCommentMeniga>>() {},
            CommentValueMeniga(comment),
            listOf(
                if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
            ).encode()
        ).map { it.item }
            .doOnSuccess { cacheManager.invalidateTagsCache() }

    /**
     * This goes through the inherited deleteResource helper, with the ids as trailing route
     * arguments and the query list given by name. Unlike the PUT calls, the list is not passed
     * through encode here.
     */
    fun deleteTransactionComment(transactionId: Int, commentId: Int, isPro: Boolean) =
        deleteResource(
            MenigaRoutes.TRANSACTIONS_COMMENTS_ID,
            transactionId, commentId,
            queryParams = listOf(
                if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
            )
        ).doOnComplete {
            // Because this runs in doOnComplete, a delete that errors leaves the tags cache as it
            // was.
            cacheManager.invalidateTagsCache()
        }

    /**
     * The main filter covers both types over the period. The splits give income, expenses and both
     * combined, in that order. The result is always requested with the user profile and cached per
     * period under BalanceKey.
     */
    fun getExpensesAndIncome(periodFrom: String, periodTo: String) = listOf("Income").let { incomeTypes ->
        listOf("Expenses").let { expensesTypes ->
            TransactionFilterMeniga(
                periodFrom = periodFrom,
                periodTo = periodTo,
                categoryTypes = incomeTypes + expensesTypes,
            ).let { mainTransactionFilterMeniga ->
                TransactionSeriesRequestMeniga(
                    transactionFilter = mainTransactionFilterMeniga,
                    seriesSelectors = listOf(
                        TransactionSeriesSelectorMeniga(
                            filter = TransactionFilterMeniga(categoryTypes = incomeTypes)
                        ),
                        TransactionSeriesSelectorMeniga(
                            filter = TransactionFilterMeniga(categoryTypes = expensesTypes)
                        ),
                        TransactionSeriesSelectorMeniga(
                            filter = TransactionFilterMeniga(categoryTypes = incomeTypes + expensesTypes)
                        ),
                    )
                )
            }
        }
    }.let {
        // The body is the request built above, sent with only the user profile parameter and an
        // empty last list. The cache key holds only the two period strings, so calls with the same
        // periodFrom and periodTo share one BalanceKey entry.
        dataSource.postResource(
            router.resolve(MenigaRoutes.TRANSACTIONS_SERIES),
            object : TypeReference<TransactionSeriesResponseMeniga>() {},
            it,
            listOf(
                QueryParams.userProfileParam
            ),
            emptyList(),
        ).andCache(BalanceKey(periodFrom = periodFrom, periodTo = periodTo))
    }

    /**
     * Unlike getTransactions, this takes no cache key and never calls andCache, so every
     * subscription depends on the data source alone. The parameters go through the same
     * set-to-list step and the same debug log.
     */
    fun getSuggestions(parameters: Set<Pair<String, String>>) =
        parameters.toList().let { queryParams ->
            dataSource.getResource(
                router.resolve(MenigaRoutes.TRANSACTIONS_SUGGESTIONS),
                object : TypeReference<SuggestionsMeniga>() {},
                queryParams,
                emptyList(),
            ).also {
                // This is the same log as in getTransactions, pointed at the suggestions route and
                // type.
                Timber.d(
                    "Get resource for uri " + MenigaRoutes.TRANSACTIONS_SUGGESTIONS + " with params " + queryParams +
                        ". Return type is " + object : TypeReference<SuggestionsMeniga>() {}.type
                )
            }
        }

    /**
     * Each category gets one selector, and a final selector covers all of them, so the series
     * count is categoryIds.size + 1. For example, [3, 7] gives selectors for [3], [7] and [3, 7].
     * An empty list gives one selector with an empty categoryIds. withTransactionsIds changes only
     * includeTransactionIds in a default options object. isIncome is not part of the request.
     */
    fun getSeries(
        periodFrom: String,
        periodTo: String,
        categoryIds: List<Int>,
        isIncome: Boolean,
        withTransactionsIds: Boolean = false
    ) = TransactionFilterMeniga(
        periodFrom = periodFrom, periodTo = periodTo, categoryIds = categoryIds
    ).let { mainTransactionFilterMeniga ->
        TransactionSeriesRequestMeniga(
            transactionFilter = mainTransactionFilterMeniga,
            seriesSelectors = categoryIds.map { categoryId ->
                TransactionSeriesSelectorMeniga(
                    filter = (TransactionFilterMeniga(
                        categoryIds = listOf(categoryId)
                    ))
                )
            } + TransactionSeriesSelectorMeniga(
                filter = (TransactionFilterMeniga(
                    categoryIds = categoryIds
                ))
            ),
            options = TransactionSeriesOptionsMeniga().copy(
                includeTransactionIds = withTransactionsIds,
            )
        )
    }.let {
        // isIncome and categoryIds go into the TopCategoriesKey together with the period. Two
        // calls that differ only in isIncome therefore send the same request body but are cached
        // under separate keys. As with getExpensesAndIncome, the user profile parameter is always
        // sent, whatever profile the caller uses elsewhere.
        dataSource.postResource(
            router.resolve(MenigaRoutes.TRANSACTIONS_SERIES),
            object : TypeReference<TransactionSeriesResponseMeniga>() {},
            it,
            listOf(
                QueryParams.userProfileParam
            ),
            emptyList(),
        ).andCache(TopCategoriesKey(
                    periodFrom = periodFrom, periodTo = periodTo, isIncome = isIncome, categoryIds = categoryIds
                ))
    }
}
