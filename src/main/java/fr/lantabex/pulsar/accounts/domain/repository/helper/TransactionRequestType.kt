/*
 * Turns each kind of transaction listing request into a set of query parameter name/value pairs,
 * paired with a cache key. Each nested data class implements queryParametersAndCacheKey by running
 * a transactionRequest builder block with an encoding, then handing the resulting set to
 * andCacheKey; Suggestions pairs its set with null instead. The shared applyFilter extension
 * translates a TransactionFilter's amount bounds, date range, flag and tags into builder calls.
 * Amount handling branches on the operation type, and debit bounds are written as negative
 * numbers.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.AdvancedSearchParameters
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.PageData
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.SearchParameters
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import fr.lantabex.pulsar.comm.meniga.cache.TransactionRequestKey
import fr.lantabex.pulsar.comm.meniga.services.CategoryType
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode
import java.time.format.DateTimeFormatter

interface TransactionRequestType {
    /**
     * The key's queryParameters is the set's joinToString, so each pair prints as "(name, value)"
     * and pairs are joined by ", ". For example, setOf("a" to "1", "b" to "2") gives "(a, 1), (b,
     * 2)". The three booleans let coach, tag and flag related requests be told apart even when
     * their parameter text is the same.
     */
    fun Set<Pair<String, String>>.andCacheKey(
        isCoachRelated: Boolean = false,
        isTagRelated: Boolean = false,
        isFlagRelated: Boolean = false,
    ) = this to TransactionRequestKey(
        queryParameters = joinToString(),
        isCoachRelated = isCoachRelated,
        isTagRelated = isTagRelated,
        isFlagRelated = isFlagRelated,
    )

    /**
     * The key is nullable so that an implementation can return parameters with no cache key, as
     * Suggestions does.
     */
    fun queryParametersAndCacheKey(): Pair<Set<Pair<String, String>>, TransactionRequestKey?>

    /**
     * Amounts are applied first. Each date bound is added only when it is non-null, so a half-open
     * range sets just one side, in ISO_DATE form. Flag and tags are always passed on, even when
     * unset.
     */
    fun TransactionRequestBuilder.applyFilter(filter: TransactionFilter) {
        applyAmountFilter(filter)
        filter.dateRange.first?.apply {
            periodFrom(format(DateTimeFormatter.ISO_DATE))
        }
        filter.dateRange.second?.apply {
            periodTo(format(DateTimeFormatter.ISO_DATE))
        }
        flag(filter.flag)
        tags(filter.tags)
    }

    private fun TransactionRequestBuilder.applyAmountFilter(filter: TransactionFilter) {
        val min = filter.operation.amounts.min
        val max = filter.operation.amounts.max
        // The four branches cover every null/non-null combination of min and max, so exactly one
        // of them runs.
        when {
            min == null && max == null -> applyZeroAmount(filter)
            min != null && max == null -> applyMinAmount(filter, min)
            min == null && max != null -> applyMaxAmount(filter, max)
            min != null && max != null -> applyAmountRange(filter, min, max)
        }
    }

    /**
     * With no bounds, a DEBIT is limited to amounts at or below zero and a CREDIT to amounts at or
     * above zero. Any other type adds no amount parameter.
     */
    private fun TransactionRequestBuilder.applyZeroAmount(filter: TransactionFilter) {
        when (filter.operation.type) {
            OperationType.DEBIT -> amountTo("0")
            OperationType.CREDIT -> amountFrom("0")
            else -> {}
        }
    }

    private fun TransactionRequestBuilder.applyMinAmount(
        filter: TransactionFilter,
        min: String,
    ) {
        when (filter.operation.type) {
            // For a DEBIT, a min of "50" gives an upper bound of -50 with no lower bound.
            OperationType.DEBIT -> {
                amountTo("-${min}")
            }
            // For a CREDIT, min is used unchanged as the lower bound, and no upper bound is set.
            OperationType.CREDIT -> amountFrom(min)
            else -> {}
        }
    }

    private fun TransactionRequestBuilder.applyMaxAmount(
        filter: TransactionFilter,
        max: String,
    ) {
        when (filter.operation.type) {
            // For a DEBIT, a max of "50" gives the range -50 to 0.
            OperationType.DEBIT -> {
                amountFrom("-${max}")
                amountTo("0")
            }
            // For a CREDIT, a max of "50" gives the range 0 to 50.
            OperationType.CREDIT -> {
                amountFrom("0")
                amountTo(max)
            }
            else -> {}
        }
    }

    private fun TransactionRequestBuilder.applyAmountRange(
        filter: TransactionFilter,
        min: String,
        max: String,
    ) {
        when (filter.operation.type) {
            OperationType.DEBIT -> {
                if (min.toDouble() > max.toDouble()) {
                    amountFrom("-$min")
                    amountTo("-$max")
                } else {
                    amountFrom("-$max")
                    amountTo("-$min")
                }
            }
            // For a CREDIT, min "100" with max "20" is swapped to from 20 to 100.
            OperationType.CREDIT -> {
                if (min.toDouble() > max.toDouble()) {
                    amountFrom("$max")
                    amountTo("$min")
                } else {
                    amountFrom("$min")
                    amountTo("$max")
                }
            }
            else -> {}
        }
    }

    /**
     * Lists one account's transactions, with paging and a choice of accounting-date ordering. It
     * restricts results to ST and IN granularities, applies the filter and sorts by date, newest
     * first. All three flags on the cache key are false.
     */
    data class Account(
        val pfmId: String,
        val isPro: Boolean,
        val transactionFilter: TransactionFilter,
        val isSortedByAccountingDate: Boolean,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8) {
            profile(isPro)
            accountIds(pfmId)
            skip(pageData)
            take(pageData)
            orderBy(isSortedByAccountingDate)
            parsedData(
                granularityCodes = listOf(
                    GranularityCode.ST,
                    GranularityCode.IN,
                ),
                transactionFilter = transactionFilter,
                instructionId = null,
            )
            applyFilter(transactionFilter)
            sortByDate()
            ascendingOrder(false)
        }.andCacheKey()
    }

    /**
     * Free-text search across transactions, encoded with UTF8_MENIGA. The cache key is marked as
     * tag and flag related.
     */
    data class AdvancedSearch(
        val searchParameters: AdvancedSearchParameters,
        val transactionFilter: TransactionFilter,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8_MENIGA) {
            applyQuery()
            applySearchParameters()
            applyFilter(transactionFilter)
        }.andCacheKey(
            isTagRelated = true,
            isFlagRelated = true
        )

        /**
         * Granularity strings are matched against GranularityCode.entries by code. Unknown codes
         * are dropped, and a null list becomes empty. Account ids are set only when pfmId is
         * present.
         */
        private fun TransactionRequestBuilder.applySearchParameters() {
            searchParameters.pfmId?.also {
                accountIds(it)
            }
            parsedData(
                granularityCodes = searchParameters.granularityCodes.orEmpty().mapNotNull { code -> GranularityCode.entries.firstOrNull { it.code == code } },
                transactionFilter = transactionFilter,
                instructionId = searchParameters.instructionId,
            )
            sortByDate()
            ascendingOrder(false)
            profile(searchParameters.isPro)
            skip(pageData)
            take(pageData)
        }

        /**
         * An empty search string skips every text-search option, so the request is driven only by
         * the parameters and the filter.
         */
        private fun TransactionRequestBuilder.applyQuery() {
            if (searchParameters.search.isEmpty()) {
                return
            }
            // The search is split on "+", so "coffee+shop" becomes the two terms "coffee" and
            // "shop".
            searchText(searchParameters.search.split("+"))
            searchInCategory()
            searchInMerchant()
            // amounts are searched as text only when no amount filter is set
            searchInAmount(transactionFilter.minAmount == null && transactionFilter.maxAmount == null)
            // Comments are excluded from the text match here.
            searchInComment(false)
            searchInDescription()
        }
    }

    /**
     * Lists a card's transactions with no granularity restriction. Accounting-date ordering is
     * fixed off.
     */
    data class Card(
        val pfmId: String,
        val isPro: Boolean,
        val transactionFilter: TransactionFilter,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8) {
            profile(isPro)
            sortByDate()
            ascendingOrder(false)
            accountIds(pfmId)
            parsedData(
                granularityCodes = emptyList(),
                transactionFilter = transactionFilter,
                instructionId = null,
            )
            applyFilter(transactionFilter)
            orderBy(false)
            take(pageData)
            skip(pageData)
        }.andCacheKey()
    }

    /**
     * parsedData receives a default TransactionFilter, and applyFilter is not called. Only the
     * explicit search parameters narrow the results.
     */
    data class ClassicSearch(
        val parameters: SearchParameters,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8_MENIGA) {
            profile(
                parameters.isPro
            )
            sortByDate()
            ascendingOrder(false)
            searchText(parameters.label)
            parameters.merchantIds?.also {
                // Merchant ids are converted to strings and spread as varargs.
                merchantIds(*it.map { i -> i.toString() }.toTypedArray()) }
            // The single tags value is wrapped in a one-element list.
            parameters.tags?.also { tags(listOf(it)) }
            parameters.categoryId?.also { categoryIds(it) }
            parameters.comment?.also { comment(it) }
            parameters.pfmId?.also {
                accountIds(
                    it
                )
            }
            parsedData(
                granularityCodes = parameters.granularityCodes.orEmpty().mapNotNull { code -> GranularityCode.entries.firstOrNull { it.code == code } },
                transactionFilter = TransactionFilter(),
                instructionId = parameters.instructionId,
            )
            skip(pageData)
            take(pageData)
        }.andCacheKey()
    }

    /**
     * Uses the default encoding of transactionRequest and sorts by date in ascending order. It
     * sets no paging. The key is coach related.
     */
    data class CoachSubscriptions(
        val merchantId: String,
        val dateFrom: String,
        val dateTo: String,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest {
            profile(false)
            sortByDate()
            ascendingOrder(true)
            merchantIds(merchantId)
            periodFrom(dateFrom)
            periodTo(dateTo)
            orderBy(false)
        }.andCacheKey(isCoachRelated = true)
    }

    /**
     * Same request as Card, except that instructionId is passed to parsedData.
     */
    data class GlobalCardPayment(
        val pfmId: String,
        val instructionId: String,
        val isPro: Boolean,
        val transactionFilter: TransactionFilter,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8) {
            profile(isPro)
            sortByDate()
            ascendingOrder(false)
            accountIds(pfmId)
            parsedData(
                granularityCodes = emptyList(),
                transactionFilter = transactionFilter,
                instructionId = instructionId,
            )
            applyFilter(transactionFilter)
            orderBy(false)
            take(pageData)
            skip(pageData)
        }.andCacheKey()
    }

    /**
     * Restricted to the XT granularity, with parsedData taking its arguments by position.
     * Accounting-date ordering is chosen by the caller.
     */
    data class GlobalCardRemittance(
        val pfmId: String,
        val instructionId: String,
        val isPro: Boolean,
        val transactionFilter: TransactionFilter,
        val isSortedByAccountingDate: Boolean,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8) {
            take(pageData)
            skip(pageData)
            profile(isPro)
            accountIds(pfmId)
            parsedData(
                listOf(GranularityCode.XT),
                transactionFilter,
                instructionId,
            )
            sortByDate()
            ascendingOrder(false)
            applyFilter(transactionFilter)
            orderBy(isSortedByAccountingDate)
        }.andCacheKey()
    }

    /**
     * Limits results to ST and XT granularities and a period given as preformatted strings. It
     * filters by the category type's type value and uses no transaction filter. The key is coach
     * related.
     */
    data class IncomeExpenses(
        val dateFrom: String,
        val dateTo: String,
        val categoryType: CategoryType,
        val pageData: PageData,
    ) : TransactionRequestType {
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8) {
            profile(isPro = false)
            sortByDate()
            ascendingOrder(true)
            parsedData(
                granularityCodes = listOf(GranularityCode.ST, GranularityCode.XT),
                transactionFilter = TransactionFilter(),
                instructionId = null,
            )
            periodFrom(dateFrom)
            periodTo(dateTo)
            categoryTypes(categoryType.type)
            skip(pageData)
            take(pageData)
        }.andCacheKey(isCoachRelated = true)
    }

    /**
     * Query suggestion
     *
     * @property query search term
     * @property accountId optional account id on which to search
     * @property isPro if true send professional transaction list request
     * @property instructionId optional line of credit id in which to search
     * @property granularityCodes optional list of search granularities
     */
    data class Suggestions(
        val query: String,
        val accountId: String?,
        val isPro: Boolean,
        val instructionId: String?,
        val granularityCodes: List<GranularityCode>?,
    ) : TransactionRequestType {
        /**
         * Uses a fixed PageData(0, 15) and enables suggestions and selection for four suggestion
         * types, with at most 15 results each. The builder's set is paired with null instead of a
         * TransactionRequestKey.
         */
        override fun queryParametersAndCacheKey() = transactionRequest(ENCODING.UTF8_MENIGA) {
            text(query)
            accountId?.also { accountIds(accountId) }
            profile(isPro)
            parsedData(
                granularityCodes = granularityCodes.orEmpty(),
                transactionFilter = TransactionFilter(),
                instructionId = instructionId,
            )
            ascendingOrder(false)
            take(PageData(0, 15))

            enableSuggestions()
            enableSelection()
            suggestionTypes("Category", "Merchant", "Comment", "Description")

            maxResultsPerType(15)
        } to null
    }

    data class TopCategories(
        val categoryIds: List<Int>,
        val dateFrom: String,
        val dateTo: String,
        val pageData: PageData,
    ) : TransactionRequestType {
        /**
         * The category id list is converted to an IntArray and spread as varargs. The key is coach
         * related.
         */
        override fun queryParametersAndCacheKey() = transactionRequest {
            profile(false)
            sortByDate()
            ascendingOrder(true)
            categoryIds(*categoryIds.toIntArray())
            periodFrom(dateFrom)
            periodTo(dateTo)
            skip(pageData)
            take(pageData)
            orderBy(false)
        }.andCacheKey(isCoachRelated = true)
    }
}
