/*
 * Reads, searches and edits bank transactions through TransactionsApi and turns the returned DTOs
 * into domain models with TransactionRepositoryHelper. Almost every call first asks
 * SynthesisBapiRepository whether the account is professional, and that flag then drives both the
 * request parameters and which category list is loaded. Most list reads build a
 * TransactionRequestType, which supplies query parameters and a cache key, and then share one
 * loader that zips transactions, account synthesis and categories. Comment and VAT edits fetch the
 * raw transaction, call the API, then hand an edited copy of the DTO to CacheManager under
 * TransactionItemKey; they are suspend functions that bridge the Rx chain with await.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.accounts.domain.repository.helper.TransactionRepositoryHelper
import fr.lantabex.pulsar.accounts.domain.repository.helper.TransactionRequestType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.AccountType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.AdvancedSearchParameters
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.PageData
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.SearchParameters
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.domain.model.CategorySeries
import fr.lantabex.pulsar.accountssdk.domain.model.Comment
import fr.lantabex.pulsar.accountssdk.domain.model.ExpensesAndIncome
import fr.lantabex.pulsar.accountssdk.domain.model.Merchant
import fr.lantabex.pulsar.accountssdk.domain.model.SearchResult
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSeries
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSuggestion
import fr.lantabex.pulsar.accountssdk.domain.model.UpdateVatData
import fr.lantabex.pulsar.accountssdk.domain.repository.CategoryMenigaRepository
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.TransactionItemKey
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUpdateVatDataMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionUserDataMeniga
import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionVatDataMeniga
import fr.lantabex.pulsar.comm.meniga.services.CategoryType
import fr.lantabex.pulsar.comm.meniga.services.GranularityCode
import fr.lantabex.pulsar.comm.meniga.services.TransactionsApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/**
 * The list reads here return a Single of the total count paired with one page of domain
 * transactions, so callers can page without a second request.
 */
class TransactionRepository(
    configuration: PulsarConfiguration,
    private val transactionsApi: TransactionsApi,
    private val transactionHelper: TransactionRepositoryHelper,
    private val synthesisRepository: SynthesisBapiRepository,
    private val categoryRepository: CategoryMenigaRepository,
    private val cacheManager: CacheManager
) {

    /**
     * Page size for every PageData built below; 25 is passed as the fallback when the
     * configuration has no value.
     */
    private val pageSize = configuration.getTechnicalInt(AccountsSdkParams.AUGMENTED_PAGINATION_SIZE, 25)

    /**
     * One instance is built with the repository and reused by every lookup whose DTO has a null
     * id, so its stack trace points at construction, not at the failing call.
     */
    private val notFoundException = NoSuchElementException("Transaction not found")

    /**
     * Runs the transactions request, the account synthesis and the category load together. A
     * failed category load is replaced by an empty list so transactions still map, while a failure
     * of either other source fails the whole Single. The count is the response meta total, or 0
     * when it is null.
     */
    private fun loadTransactions(requestType: TransactionRequestType, isPro: Boolean) =
        requestType.queryParametersAndCacheKey().let { (queryParams, cacheKey) ->
            Single.zip(
                transactionsApi.getTransactions(queryParams, cacheKey),
                synthesisRepository.fetchSynthesis(),
                categoryRepository.getCategories(isPro).onErrorReturn { emptyList() },
            ) { transactions, accounts, categories ->
                transactions.meta.totalCount.orZero() to
                    transactionHelper.toTransactions(
                        dto = transactions,
                        accounts = accounts,
                        categories = categories,
                    )
            }
        }

    /**
     * The pro flag comes from the account itself and is used twice: in the request and to pick the
     * category set. Page 2 with the default size asks for the third block of 25.
     */
    fun getAccountTransactions(
        pfmId: String,
        isSortedByAccountingDate: Boolean,
        transactionFilter: TransactionFilter,
        page: Int,
    ): Single<Pair<Int, List<Transaction>>> =
        synthesisRepository.isProAccount(pfmId).flatMap { isPro ->
            TransactionRequestType.Account(
                pfmId = pfmId,
                isPro = isPro,
                transactionFilter = transactionFilter,
                isSortedByAccountingDate = isSortedByAccountingDate,
                pageData = PageData(page, pageSize),
            ).let {
                loadTransactions(
                    requestType = it,
                    isPro = isPro,
                )
            }
        }

    /**
     * Same flow as the account listing, but the pro flag comes from isProCard and this request
     * type takes no accounting-date sort option.
     */
    fun getCardTransactions(
        pfmId: String,
        transactionFilter: TransactionFilter,
        page: Int,
    ): Single<Pair<Int, List<Transaction>>> =
        synthesisRepository.isProCard(pfmId).flatMap { isPro ->
            TransactionRequestType.Card(
                pfmId = pfmId,
                isPro = isPro,
                transactionFilter = transactionFilter,
                pageData = PageData(page, pageSize),
            ).let {
                loadTransactions(
                    requestType = it,
                    isPro = isPro,
                )
            }
        }

    /**
     * The transaction's comments with their ids (the domain transaction keeps their texts only).
     */
    fun getTransactionComments(transactionId: Int): Single<List<Comment>> =
        transactionsApi.getTransaction(transactionId)
            .map { dto -> dto.comments?.map { Comment(id = it.id, text = it.comment) }.orEmpty() }

    /**
     * Loads one transaction in full: raw DTO first, then, only if it has an id, the pro flag of
     * its account, the synthesis, the categories and its merchant.
     */
    fun getTransactionById(
        transactionId: Int,
    ): Single<Transaction> {
        // A DTO with a null id is treated as absent and becomes notFoundException rather than a
        // partly mapped model.
        return transactionsApi.getTransaction(transactionId)
            .flatMap { t ->
                if (t.id == null) Single.error(notFoundException)
                else {
                    // The merchant is requested with the DTO's merchantId; a merchant returned
                    // without an id yields an empty merchant list instead of a Merchant built from
                    // empty data.
                    synthesisRepository.isProAccount(t.accountId.toString()).flatMap { isPro ->
                        Single.zip(
                            synthesisRepository.fetchSynthesis(),
                            categoryRepository.getCategories(isPro).onErrorReturn { emptyList() },
                            transactionsApi.getMerchant(t.merchantId),
                        ) { accounts, categories, merchant ->
                            transactionHelper.toTransaction(
                                dto = t,
                                accounts = accounts,
                                categories = categories,
                                merchants = if (merchant.id == null) emptyList() else listOf(Merchant(merchant)),
                            )
                        }
                    }
                }
            }
    }

    /**
     * Non-pro request with no PageData, so paging is left to the request type.
     */
    fun getCoachSubscriptions(
        merchantId: String,
        dateFrom: String,
        dateTo: String,
    ) = TransactionRequestType.CoachSubscriptions(merchantId, dateFrom, dateTo).let {
        loadTransactions(
            requestType = it,
            isPro = false,
        )
    }

    /**
     * Ids that do not parse as integers are dropped silently, so ["12", "abc"] requests category
     * 12 only, and an all-invalid list sends an empty one.
     */
    fun getTopCategories(
        categoryIds: List<String>,
        dateFrom: String,
        dateTo: String,
        page: Int,
    ) = TransactionRequestType.TopCategories(categoryIds.mapNotNull { it.toIntOrNull() }, dateFrom, dateTo, PageData(page, pageSize)).let {
        loadTransactions(
            requestType = it,
            isPro = false,
        )
    }

    /**
     * A null pfmId is checked as an empty id for the pro flag but stays null in the search
     * parameters.
     */
    fun searchTransactions(
        suggestion: TransactionSuggestion,
        pfmId: String?,
        page: Int,
        instructionId: String?,
        granularityCodes: List<String>?,
    ): Single<Pair<Int, List<Transaction>>> =
        synthesisRepository.isProAccount(pfmId.orEmpty()).flatMap { isPro ->
            when (suggestion) {
                is TransactionSuggestion.Category -> SearchParameters(
                    pfmId = pfmId,
                    categoryId = suggestion.id,
                    instructionId = instructionId,
                    granularityCodes = granularityCodes,
                )

                is TransactionSuggestion.Merchant -> SearchParameters(
                    pfmId = pfmId,
                    merchantIds = suggestion.ids.map { it.toString() },
                    instructionId = instructionId,
                    granularityCodes = granularityCodes,
                )

                is TransactionSuggestion.Tag -> SearchParameters(
                    pfmId = pfmId,
                    tags = suggestion.text,
                    instructionId = instructionId,
                    granularityCodes = granularityCodes,
                )

                is TransactionSuggestion.Label -> SearchParameters(
                    pfmId = pfmId,
                    label = suggestion.text,
                    instructionId = instructionId,
                    granularityCodes = granularityCodes,
                )

                is TransactionSuggestion.Comment -> SearchParameters(
                    pfmId = pfmId,
                    comment = suggestion.text,
                    instructionId = instructionId,
                    granularityCodes = granularityCodes,
                )
            }.copy(
                isPro = isPro,
            ).let {
                // Each branch above sets exactly one criterion (category, merchants, tags, label
                // or comment); the pro flag is added by the copy afterward because the branches do
                // not pass it.
                TransactionRequestType.ClassicSearch(
                    parameters = it,
                    pageData = PageData(page, pageSize),
                )
            }.let {
                loadTransactions(
                    requestType = it,
                    isPro = isPro,
                )
            }
        }

    /**
     * Goes through getTransactionById only to learn the account id, so a missing transaction fails
     * with notFoundException before any update is sent.
     */
    fun updateTransactionCategory(
        transactionId: Int,
        categoryId: Int,
        applyCategoryToSimilar: Boolean,
    ) = getTransactionById(transactionId).flatMap { t ->
        synthesisRepository.isProAccount(t.accountId).flatMap { isPro ->
            transactionsApi.updateTransactionCategory(
                transactionId,
                categoryId,
                applyCategoryToSimilar,
                isPro,
            )
        }
    }

    /**
     * Any error in the chain, including notFoundException, is rethrown by await in the calling
     * coroutine; the emitted value is discarded by ignoreElement.
     */
    suspend fun updateTransactionComment(
        transactionId: Int,
        commentId: Int,
        comment: String,
    ) {
        // The raw DTO, not the domain model, is fetched here because it is the object copied into
        // the cache afterward.
        transactionsApi.getTransaction(transactionId)
            .flatMap { t ->
                if (t.id == null) Single.error(notFoundException)
                else {
                    // The cached copy keeps only the comment returned by the update, so other
                    // comments on that DTO are absent from the copy passed to handleCache.
                    synthesisRepository.isProAccount(t.accountId.toString())
                        .flatMap { isPro ->
                            transactionsApi.updateTransactionComment(
                                transactionId = transactionId,
                                commentId = commentId,
                                comment = comment,
                                isPro = isPro,
                            )
                        }.flatMap { transactionComment ->
                            cacheManager.handleCache(
                                TransactionItemKey(transactionId),
                                Single.just(t.copy(comments = listOf(transactionComment))),
                            )
                        }
                }
            }.ignoreElement()
            .await()
    }

    /**
     * Same pattern as the category update: full load for the account id, then the date is sent
     * with that account's pro flag.
     */
    fun updateTransactionDate(
        transactionId: Int,
        date: String,
    ) = getTransactionById(transactionId).flatMap { t ->
        synthesisRepository.isProAccount(t.accountId).flatMap { isPro ->
            transactionsApi.updateTransactionDate(transactionId, date, isPro)
        }
    }

    /**
     * Same pattern as the date update, for the flag value.
     */
    fun updateTransactionFlag(transactionId: Int, flag: Boolean) =
        getTransactionById(transactionId).flatMap { t ->
            synthesisRepository.isProAccount(t.accountId).flatMap { isPro ->
                transactionsApi.updateTransactionFlag(transactionId, flag, isPro)
            }
        }

    /**
     * Differs from createTransactionVatData only by the API call passed in, here
     * updateTransactionUserData.
     */
    suspend fun updateTransactionVatData(transactionId: Int?, rates: List<UpdateVatData>) =
        updateVatData(transactionId, rates, transactionsApi::updateTransactionUserData)

    /**
     * Returns SearchResult built from the response meta instead of a bare count, which is why it
     * does not reuse loadTransactions.
     */
    fun advancedSearchTransactions(
        pfmId: String?,
        search: String,
        instructionId: String? = null,
        granularityCodes: List<String>? = null,
        transactionFilter: TransactionFilter,
        page: Int = 0,
    ) = synthesisRepository.isProAccount(pfmId.orEmpty()).flatMap { isProAccount ->
        val isPro = isProAccount || transactionFilter.accountType == AccountType.PROFESSIONAL
        // The request type yields the query parameters and the cache key, destructured here as
        // query and path.
        val (query, path) = AdvancedSearchParameters(
            pfmId = pfmId,
            search = search,
            instructionId = instructionId,
            granularityCodes = granularityCodes,
            isPro = isPro,
        ).let {
            // A leading sign in the search text narrows the operation type before the request is
            // built.
            TransactionRequestType.AdvancedSearch(
                searchParameters = it,
                transactionFilter = transactionFilter.applySignFilter(search),
                pageData = PageData(page, pageSize),
            )
        }.queryParametersAndCacheKey()
        // The three sources run together; as in loadTransactions, only the category load falls
        // back to an empty list on error.
        Single.zip(
            transactionsApi.getTransactions(query, path),
            synthesisRepository.fetchSynthesis(),
            categoryRepository.getCategories(isPro).onErrorReturn { emptyList() },
        ) { transactions, accounts, categories ->
            Triple(transactions, accounts, categories)
        }.map { (transactions, accounts, categories) ->
            SearchResult(transactions.meta) to transactionHelper.toTransactions(
                dto = transactions,
                accounts = accounts,
                categories = categories,
            )
        }
    }

    /**
     * Same flow as updateTransactionComment: the cached DTO copy holds only the newly created
     * comment.
     */
    suspend fun createTransactionComment(
        transactionId: Int,
        comment: String,
    ) {
        transactionsApi.getTransaction(transactionId)
            .flatMap { t ->
                if (t.id == null) Single.error(notFoundException)
                else {
                    synthesisRepository.isProAccount(t.accountId.toString()).flatMap { isPro ->
                        transactionsApi.createTransactionComment(
                            transactionId = transactionId,
                            comment = comment,
                            isPro = isPro,
                        )
                    }.flatMap { transactionComment ->
                        cacheManager.handleCache(
                            TransactionItemKey(transactionId),
                            Single.just(t.copy(comments = listOf(transactionComment))),
                        )
                    }
                }
            }.ignoreElement()
            .await()
    }

    /**
     * Same VAT path as updateTransactionVatData, but through createTransactionUserData.
     */
    suspend fun createTransactionVatData(transactionId: Int?, rates: List<UpdateVatData>) =
        updateVatData(transactionId, rates, transactionsApi::createTransactionUserData)

    /**
     * Fails with notFoundException when the DTO has no id; the delete must complete before the
     * cache step runs because of andThen.
     */
    suspend fun deleteTransactionComment(
        transactionId: Int,
        commentId: Int,
    ) {
        transactionsApi.getTransaction(transactionId)
            .flatMap { t ->
                if (t.id == null) Single.error(notFoundException)
                else {
                    // After deletion the cached copy has no comments at all, whichever commentId
                    // was removed.
                    synthesisRepository.isProAccount(t.accountId.toString())
                        .flatMap { isPro ->
                            transactionsApi.deleteTransactionComment(
                                transactionId = transactionId,
                                commentId = commentId,
                                isPro = isPro,
                            ).andThen(
                                cacheManager.handleCache(
                                    TransactionItemKey(transactionId),
                                    Single.just(t.copy(comments = emptyList())),
                                ),
                            )
                        }
                }
            }.ignoreElement()
            .await()
    }

    /**
     * Pro status and the card are fetched in parallel. The pro flag comes from the account, while
     * the request uses the card's own pfmId, or an empty string when the card has none.
     */
    fun getGlobalCardPaymentTransactions(
        accountPfmId: String,
        cardId: String,
        instructionId: String,
        transactionFilter: TransactionFilter,
        page: Int,
    ) = Single.zip(
        synthesisRepository.isProAccount(accountPfmId),
        synthesisRepository.getCard(cardId),
    ) { isPro, card -> Pair(isPro, card) }
        .flatMap { (isPro, card) ->
            TransactionRequestType.GlobalCardPayment(
                pfmId = card.pfmId.orEmpty(),
                instructionId = instructionId,
                isPro = isPro,
                transactionFilter = transactionFilter,
                pageData = PageData(page, pageSize),
            ).let {
                loadTransactions(
                    requestType = it,
                    isPro = isPro,
                )
            }
        }

    /**
     * Like the account listing, with an instruction id added and sorting by accounting date
     * optional.
     */
    fun getGlobalCardRemittanceTransactions(
        pfmId: String,
        instructionId: String,
        isSortedByAccountingDate: Boolean,
        transactionFilter: TransactionFilter,
        page: Int,
    ): Single<Pair<Int, List<Transaction>>> =
        synthesisRepository.isProAccount(pfmId).flatMap { isPro ->
            TransactionRequestType.GlobalCardRemittance(
                pfmId = pfmId,
                instructionId = instructionId,
                isPro = isPro,
                transactionFilter = transactionFilter,
                isSortedByAccountingDate = isSortedByAccountingDate,
                pageData = PageData(page, pageSize),
            ).let {
                loadTransactions(requestType = it, isPro = isPro)
            }
        }

    /**
     * Non-pro request limited to expense categories over the given period; getIncome differs only
     * by CategoryType.INCOME.
     */
    fun getExpenses(
        periodFrom: String,
        periodTo: String,
        page: Int,
    ) = TransactionRequestType.IncomeExpenses(
        dateFrom = periodFrom,
        dateTo = periodTo,
        categoryType = CategoryType.EXPENSES,
        pageData = PageData(page, pageSize),
    ).let {
        loadTransactions(
            requestType = it,
            isPro = false,
        )
    }

    /**
     * Only the first value of each data block is read, as its netto amount; a null data list
     * leaves all three amounts null.
     */
    fun getExpensesAndIncomeSeries(
        periodFrom: String,
        periodTo: String,
    ): Single<ExpensesAndIncome> = transactionsApi.getExpensesAndIncome(
        periodFrom = periodFrom,
        periodTo = periodTo,
    ).map { response ->
        val amounts = response.data?.map { it.values?.firstOrNull()?.nettoAmount }
        // The balance blocks are read by position, in the selectors' order: 0 is income, 1 is expenses, 2 is
        // the total. With only two blocks, the balance is null rather than an error.
        ExpensesAndIncome(
            balance = Amount.fromDoubleOrNull(amounts?.getOrNull(2)),
            expenses = Amount.fromDoubleOrNull(amounts?.getOrNull(1)),
            income = Amount.fromDoubleOrNull(amounts?.getOrNull(0)),
        )
    }

    /**
     * Mirror of getExpenses for income categories.
     */
    fun getIncome(
        periodFrom: String,
        periodTo: String,
        page: Int,
    ) = TransactionRequestType.IncomeExpenses(
        dateFrom = periodFrom,
        dateTo = periodTo,
        categoryType = CategoryType.INCOME,
        pageData = PageData(page, pageSize),
    ).let {
        loadTransactions(
            requestType = it,
            isPro = false,
        )
    }

    /**
     * Categories are loaded without an error fallback, so a failed category load fails the series.
     */
    fun getSeries(
        periodFrom: String,
        periodTo: String,
        isIncome: Boolean,
    ): Single<TransactionSeries> {
        // Keeps only categories with a parent whose income flag matches, e.g. for income, child
        // income categories; their ids are sent, and their order pairs them with the entries
        // below.
        return categoryRepository.getCategories(isPro = false).flatMap { categories ->
            val seriesCategories = categories
                .filter { it.parentId != null && it.matchesIncomeFlag(isIncome) }
            // Values of all data blocks are flattened into one list; a null data gives a null
            // total and a null category list.
            transactionsApi.getSeries(
                periodFrom = periodFrom,
                periodTo = periodTo,
                categoryIds = seriesCategories
                    .map { it.id },
                isIncome = isIncome,
            ).map { response ->
                response.data
                    ?.flatMap { it.values.orEmpty() }
                    .let { entries ->
                        TransactionSeries(
                            totalAmount = Amount.fromDoubleOrNull(
                                entries
                                    ?.lastOrNull()
                                    ?.nettoAmount,
                            ),
                            // the entries match the filtered categories, in order; the last one holds the total
                            categorySeries = entries?.dropLast(1)
                                ?.mapIndexed { i, it ->
                                    CategorySeries(
                                        category = seriesCategories[i],
                                        nettoAmount = Amount.fromDoubleOrNull(it.nettoAmount),
                                        totalPositiveAmount = Amount.fromDoubleOrNull(it.totalPositive),
                                        totalNegativeAmount = Amount.fromDoubleOrNull(it.totalNegative),
                                    )
                                },
                        )
                    }
            }
        }
    }

    /**
     * Only the first character is checked: "+50" becomes a credit filter, "-12" a debit filter,
     * and any other text or an empty string keeps the filter unchanged. The sign stays in the
     * search text itself.
     */
    private fun TransactionFilter.applySignFilter(searchText: String) =
        when (searchText.firstOrNull()) {
            '+' -> copy(operation = operation.copy(type = OperationType.CREDIT))
            '-' -> copy(operation = operation.copy(type = OperationType.DEBIT))
            else -> this
        }

    /**
     * Suggestions are computed for the account's pro status; a null accountId is passed through to
     * isProAccount as is.
     */
    fun getSuggestions(
        query: String,
        accountId: String?,
        instructionId: String? = null,
        granularityCodes: List<String>? = null,
    ): Single<List<TransactionSuggestion>> {
        // Granularity codes are matched to GranularityCode entries by their code; unknown codes
        // are dropped, and a null list stays null.
        return synthesisRepository.isProAccount(accountPfmId = accountId).flatMap { isPro ->
            val suggestions = TransactionRequestType.Suggestions(
                query = query,
                accountId = accountId,
                isPro = isPro,
                instructionId = instructionId,
                granularityCodes = granularityCodes?.mapNotNull { code -> GranularityCode.entries.firstOrNull { it.code == code } }
            )
            // Only the query parameters are used; the cache key from the pair is ignored for
            // suggestions.
            val queryParameters = suggestions.queryParametersAndCacheKey().first
            transactionsApi.getSuggestions(queryParameters)
                .map {
                    // Accumulator rebuilt on each step: the helper receives a mutable copy of the
                    // result so far and returns the new list.
                    var result: List<TransactionSuggestion> = mutableListOf()
                    // Items are sorted by upper-cased text before folding, so the helper sees them
                    // in that order; items with null text sort first.
                    it.data.sortedBy { it.text?.toUpperFrench() }.forEach {
                        result = transactionHelper.toTransactionSuggestions(result.toMutableList(), it)

                    }
                    result

                }
        }
    }

    /**
     * Shared VAT path: sends the rates through the given API call and, after it completes, caches
     * the DTO copy from withVatData.
     */
    private suspend fun updateVatData(
        transactionId: Int?,
        vatData: List<UpdateVatData>,
        updateUserData: (Int, TransactionUserDataMeniga) -> Completable,
    ) {
        // A null id throws IllegalStateException before any request is made.
        checkNotNull(transactionId) { "Transaction id cannot be null" }
        transactionsApi.getTransaction(transactionId)
            .flatMap { t ->
                if (t.id == null) Single.error(notFoundException)
                else {
                    // Each rate is sent as a pair of rate and excluding-tax amount, with a missing
                    // amount sent as an empty string.
                    updateUserData(
                        transactionId,
                        TransactionUserDataMeniga(
                            vatDataMeniga = TransactionUpdateVatDataMeniga(
                                vatData.map { listOf(it.rate, it.excludingTaxAmount.orEmpty()) },
                                status = 1,
                            ),
                        ),
                    ).andThen(
                        cacheManager.handleCache(
                            TransactionItemKey(transactionId),
                            Single.just(t.withVatData(vatData)),
                        ),
                    )
                }
            }.ignoreElement()
            .await()
    }

    /**
     * Builds the cached form of the new VAT data; a transaction with no parsedData stays without
     * it, so nothing is added in that case.
     */
    private fun TransactionMeniga.withVatData(newVatData: List<UpdateVatData>): TransactionMeniga {
        return copy(
            parsedData = parsedData?.let {
                // Rates are stored as doubles with a missing amount as 0.0, so a rate of 20 with
                // no amount becomes [20.0, 0.0]; docId and status are carried over from the
                // existing VAT data.
                it.copy(
                    vatd = TransactionVatDataMeniga(
                        rates = newVatData.map { listOf(it.rate.toDouble(), it.excludingTaxAmount?.toDouble() ?: 0.0) },
                        docId = parsedData?.vatd?.docId,
                        status = parsedData?.vatd?.status,
                    ),
                )
            },
        )
    }
}
