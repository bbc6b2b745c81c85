/*
 * Wraps the transaction endpoints of the Meniga data source. Reads go through getResource or
 * postResource and are stored with andCache under keys built from their inputs. Writes go through
 * postResource, putResourceWithResult, putResource or deleteResource. Writes that return data
 * unwrap it from a DataMenigaResource with an extractor, then invalidate the cache groups the
 * change touches: tags, flags, category-related or salary-date-related data. Updates that return a
 * transaction also re-store it under its TransactionItemKey with forceLoad set. getTransaction and
 * getMerchant make no request and read through those same item keys. Most calls pick the business
 * or user profile parameter from isPro.
 */
package fr.lantabex.pulsar.comm.meniga.services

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
import fr.lantabex.pulsar.comm.meniga.cache.invalidateCacheOnSalaryDateChanged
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
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUpdateDateModel
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUpdateFlagModel
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUserDataMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionsMeniga
import fr.lantabex.pulsar.comm.meniga.resources.DataMenigaResource
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TransactionsApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MenigaDataSource
) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * Posts the text to the comments route of transactionId and unwraps the created comment with
     * CreatedCommentItemExtractor. The tags cache is cleared only on success, so a failed post
     * leaves cached tags untouched.
     */
    fun createTransactionComment(
        transactionId: Int,
        comment: String,
        isPro: Boolean
    ): Single<TransactionCommentMeniga> {
        val body = CommentValueMeniga(comment)
        val profileParam = if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
        return postResource<DataMenigaResource<TransactionCommentMeniga>>(
            data = body,
            routeKey = MenigaRoutes.TRANSACTIONS_COMMENTS,
            queryParams = listOf(profileParam),
            params = *arrayOf(transactionId)
        )
            .map(CreatedCommentItemExtractor)
            .doOnSuccess {
                cacheManager.invalidateTagsCache()
            }
    }

    /**
     * Always sends the business profile parameter, whatever the caller's profile, and the
     * Completable carries no response body.
     */
    fun createTransactionUserData(transactionId: Int, dataMeniga: TransactionUserDataMeniga): Completable =
        postResourceWithoutResult(dataMeniga, MenigaRoutes.TRANSACTION_USER_DATA, transactionId, queryParams = listOf(QueryParams.businessProfileParam))

    /**
     * The route takes two path values in this order: transactionId, then commentId. The tags cache
     * is cleared only once the delete completes.
     */
    fun deleteTransactionComment(transactionId: Int, commentId: Int, isPro: Boolean): Completable {
        val profileParam = if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
        return deleteResource(MenigaRoutes.TRANSACTIONS_COMMENTS_ID, transactionId, commentId, queryParams = listOf(profileParam))
            .doOnComplete {
                cacheManager.invalidateTagsCache()
            }
    }

    /**
     * Builds one series request over the period, limited to the income and expenses category
     * types. It carries three selectors in a fixed order: income only, expenses only, then both.
     * The result is cached under BalanceKey(periodFrom, periodTo), so each distinct pair of period
     * strings gets its own entry.
     */
    fun getExpensesAndIncome(periodFrom: String, periodTo: String): Single<TransactionSeriesResponseMeniga> {
        val categoryTypes = listOf("Income", "Expenses")
        val filter = TransactionFilterMeniga(
            periodFrom = periodFrom,
            periodTo = periodTo,
            categoryTypes = categoryTypes
        )
        // Index 0 is "Income" and index 1 is "Expenses"; reordering the list above would swap the
        // income and expenses selectors.
        val incomeFilter = TransactionFilterMeniga(categoryTypes = listOf(categoryTypes[0]))
        val incomeSelector = TransactionSeriesSelectorMeniga(incomeFilter)
        val expensesFilter = TransactionFilterMeniga(categoryTypes = listOf(categoryTypes[1]))
        val expensesSelector = TransactionSeriesSelectorMeniga(expensesFilter)
        // Repeats both types to produce a combined series alongside the two separate ones.
        val totalFilter = TransactionFilterMeniga(categoryTypes = listOf(categoryTypes[0], categoryTypes[1]))
        val totalSelector = TransactionSeriesSelectorMeniga(totalFilter)
        val selectors = listOf(incomeSelector, expensesSelector, totalSelector)
        val balanceBody = TransactionSeriesRequestMeniga(filter, selectors)

        return postResource<TransactionSeriesResponseMeniga>(
            data = balanceBody,
            routeKey = MenigaRoutes.TRANSACTIONS_SERIES,
            queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(BalanceKey(periodFrom, periodTo))
    }

    /**
     * No request is made; an empty MerchantMeniga is the source handed to andCache. A null
     * merchantId maps to -1, so every null lookup shares the single key MerchantItemKey(-1).
     */
    fun getMerchant(merchantId: Int?): Single<MerchantMeniga> {
        val noMerchant = Single.just(MerchantMeniga())
        return noMerchant
            .andCache(MerchantItemKey(merchantId ?: -1))
    }

    /**
     * Forwards the caller's pairs as query parameters in the set's iteration order. Nothing is
     * cached and no profile parameter is added.
     */
    fun getSuggestions(parameters: Set<Pair<String, String>>): Single<SuggestionsMeniga> =
            getResource(
                    routeKey = MenigaRoutes.TRANSACTIONS_SUGGESTIONS,
                    queryParams = parameters.toList()
            )

    /**
     * Asks for one series per category id plus a final series over all of them. For example,
     * categoryIds [3, 7] yields selectors for [3], [7] and [3, 7]. isIncome is never sent to the
     * server and only distinguishes the cache key; withTransactionsIds only changes the request
     * options.
     */
    fun getSeries(
        periodFrom: String,
        periodTo: String,
        categoryIds: List<Int>,
        isIncome: Boolean,
        withTransactionsIds: Boolean = false
    ): Single<TransactionSeriesResponseMeniga> {
        val filter = TransactionFilterMeniga(periodFrom = periodFrom, periodTo = periodTo, categoryIds = categoryIds)
        val topCategoriesSelector = TransactionSeriesSelectorMeniga(TransactionFilterMeniga(categoryIds = categoryIds))
        // An empty categoryIds leaves just the trailing combined selector, whose category filter
        // is then empty too.
        val selectors = categoryIds.map {
            TransactionSeriesSelectorMeniga(
                TransactionFilterMeniga(categoryIds = listOf(it))
            )
        } + topCategoriesSelector
        val body = TransactionSeriesRequestMeniga(
            transactionFilter = filter,
            seriesSelectors = selectors,
            options = TransactionSeriesOptionsMeniga(includeTransactionIds = withTransactionsIds)
        )
        return postResource<TransactionSeriesResponseMeniga>(
            data = body,
            routeKey = MenigaRoutes.TRANSACTIONS_SERIES,
            queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(
            cacheKey = TopCategoriesKey(
                periodFrom = periodFrom,
                periodTo = periodTo,
                isIncome = isIncome,
                categoryIds = categoryIds
            )
        )
    }

    /**
     * No request is made; an empty TransactionMeniga is the source handed to andCache under the
     * same TransactionItemKey that the update methods below re-store with forceLoad.
     */
    fun getTransaction(transactionId: Int): Single<TransactionMeniga> {
        val noTransaction = Single.just(TransactionMeniga())
        return noTransaction
                .andCache(TransactionItemKey(transactionId))
    }

    /**
     * Caching is up to the caller: with a null cacheKey the request Single is returned as is,
     * otherwise it is wrapped with andCache under that key.
     */
    fun getTransactions(parameters: Set<Pair<String, String>>, cacheKey: CachedResourceKey?): Single<TransactionsMeniga> {
        val result = getResource<TransactionsMeniga>(
            routeKey = MenigaRoutes.TRANSACTIONS,
            queryParams = parameters.toList()
        )
        return if (cacheKey != null) {
            result.andCache(cacheKey)
        } else {
            result
        }
    }

    fun updateTransactionCategory(
        transactionId: Int,
        newCategoryId: Int,
        isMultiple: Boolean,
        isPro: Boolean
    ): Single<TransactionMeniga> {
        val key = TransactionItemKey(transactionId)
        val body = TransactionUpdateCategoryModel(newCategoryId)
        // listOfNotNull drops this null when isMultiple is false. For example, isMultiple false
        // with isPro true sends only businessProfileParam, while isMultiple true sends
        // recategorizePastParam first.
        val recategorizeParam = if (isMultiple) {
            QueryParams.recategorizePastParam
        } else {
            null
        }
        val profileParam = if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
        val queryParams = listOfNotNull(recategorizeParam, profileParam)
        return putResourceWithResult<DataMenigaResource<TransactionMeniga>>(
            data = body,
            routeKey = MenigaRoutes.TRANSACTIONS_ID,
            queryParams = queryParams,
            params = *arrayOf(transactionId)
        )
            .map(CategoryItemExtractor)
            .doOnSuccess {
                // Sits upstream of andCache in the chain, so category-related entries are cleared
                // as the extracted transaction passes through, before the andCache step stores it
                // under its item key.
                cacheManager.invalidateCacheOnCategoryChanged()
            }
            .andCache(
                cacheKey = key,
                forceLoad = true
            )
    }

    /**
     * Both ids go into the route, transactionId then commentId. The comment is unwrapped with
     * UpdatedCommentItemExtractor, and the tags cache is cleared on success, as in create and
     * delete.
     */
    fun updateTransactionComment(transactionId: Int, commentId: Int, comment: String, isPro: Boolean): Single<TransactionCommentMeniga> {
        val body = CommentValueMeniga(comment)
        val profileParam = if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
        return putResourceWithResult<DataMenigaResource<TransactionCommentMeniga>>(
            data = body,
            routeKey = MenigaRoutes.TRANSACTIONS_COMMENTS_ID,
            queryParams = listOf(profileParam),
            params = *arrayOf(transactionId, commentId)
        )
            .map(UpdatedCommentItemExtractor)
            .doOnSuccess {
                cacheManager.invalidateTagsCache()
            }
    }

    fun updateTransactionDate(transactionId: Int, date: String, isPro: Boolean): Single<TransactionMeniga> {
        val profileParam = if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
        val body = TransactionUpdateDateModel(date)
        return putResourceWithResult<DataMenigaResource<TransactionMeniga>>(
            data = body,
            routeKey = MenigaRoutes.TRANSACTIONS_ID,
            queryParams = listOf(profileParam),
            params = *arrayOf(transactionId)
        )
            .map(DateItemExtractor)
            .andCache(
                cacheKey = TransactionItemKey(transactionId),
                forceLoad = true
            )
            .doOnSuccess {
                // Unlike updateTransactionCategory, this invalidation is placed after andCache in
                // the chain rather than before it.
                cacheManager.invalidateCacheOnSalaryDateChanged()
            }
    }

    /**
     * Sends only the new flag state, unwraps the transaction with FlagItemExtractor and re-stores
     * it under its item key with forceLoad. The flags cache is then cleared on success.
     */
    fun updateTransactionFlag(transactionId: Int, isFlagged: Boolean, isPro: Boolean): Single<TransactionMeniga> {
        val profileParam = if (isPro) QueryParams.businessProfileParam else QueryParams.userProfileParam
        val body = TransactionUpdateFlagModel(isFlagged)
        return putResourceWithResult<DataMenigaResource<TransactionMeniga>>(
            data = body,
            routeKey = MenigaRoutes.TRANSACTIONS_ID,
            queryParams = listOf(profileParam),
            params = *arrayOf(transactionId)
        )
            .map(FlagItemExtractor)
            .andCache(
                cacheKey = TransactionItemKey(transactionId),
                forceLoad = true
            )
            .doOnSuccess {
                cacheManager.invalidateFlagsCache()
            }
    }

    /**
     * Uses putResource, which yields a Completable with no body. Like createTransactionUserData,
     * it always sends the business profile parameter.
     */
    fun updateTransactionUserData(transactionId: Int, dataMeniga: TransactionUserDataMeniga): Completable =
        putResource(dataMeniga, MenigaRoutes.TRANSACTION_USER_DATA, transactionId, queryParams = listOf(QueryParams.businessProfileParam))
}
