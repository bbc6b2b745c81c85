/*
 * Drives the classic transaction search in two stages. Typed text goes into querySubject, and
 * start() subscribes a pipeline that shows a hint for queries under two characters, debounces the
 * rest and fetches suggestions, each shown with the query matches highlighted. Picking a
 * suggestion freezes the query text and loads a page of transactions for it through loadPage. Each
 * page becomes a header with the total count and summed amount, followed by date headers and
 * transaction rows. The last page's rows, its size and the total count are kept as state for
 * paging, retries and opening a tapped transaction.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic

import fr.lantabex.pulsar.accounts.configuration.isGlobalCardPaymentTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransactionDetailEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.SearchTransactionsUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHelper
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.model.toTransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchTransactionRow
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSuggestion
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.amount.sum
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * pageSize is passed into every Header row, and hasMore uses it to tell whether the last page came
 * back full.
 */
internal class SearchTransactionPresenter(
    scheduler: SchedulerProvider,
    private val searchUseCase: SearchTransactionsUseCase,
    private val resourceWrapper: AndroidResourceWrapper,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
    private val searchTransactionInput: SearchTransactionInput,
    private val tagManager: TagManager,
    private val transactionHelper: TransactionHelper,
    private val pageSize: Int
) : AbstractPresenter<SearchTransactionContract.View>(scheduler),
    SearchTransactionContract.Presenter {

    override var pageIndex: Int = 0
        set(value) {
            field = value
        }

    /**
     * A BehaviorSubject replays its latest query to a new subscriber, so a query pushed just
     * before start() subscribes still reaches the pipeline.
     */
    private val querySubject = BehaviorSubject.create<String>()
    private val minQueryLength = 2

    /**
     * True from start() until a short query or a suggestion error. While it is true,
     * onQueryChanged only pushes into the running pipeline instead of subscribing again.
     */
    private var isLoading: Boolean = false
    /**
     * Holds the size of the most recent page only, not a running total; hasMore compares it with
     * totalCount.
     */
    private var loadedCount = 0
    private var totalCount = 0
    private var selectedSuggestion: SearchTransactionRow.Suggestion? = null
    /**
     * Holds the header plus rows of the last non-empty page. loadPage shows it again under a
     * Loader row, and onTransactionClicked counts its transactions for the carousel.
     */
    private var results: List<SearchTransactionRow> = emptyList()

    // Set when a suggestion writes its text into the search field, so that this echo is not searched again
    private var ignoreNextQuery: Boolean = false

    override fun start() {
        this.isLoading = true

        val startSearchJob = querySubject
            .doOnNext { query ->
                if (query.length < minQueryLength) {
                    view.showMinLengthHint()
                    finishLoading()
                }
            }
            .debounce(300L, TimeUnit.MILLISECONDS, scheduler.ioScheduler)
            .distinctUntilChanged()
            .filter { it.length >= minQueryLength }
            .doOnNext {
                view.showLoader()
                view.hideResults()
            }
            .switchMap { query ->
                searchUseCase.search(query, searchTransactionInput).toObservable()
                    .map { suggestions -> suggestions to query }
            }

        startSearchJob.handleSubscription(
            onNext = { (suggestions, query) ->
                if (suggestions.isEmpty()) {
                    view.showItems(
                        listOf(
                            SearchTransactionRow.Header(
                                suggestions.size,
                                null,
                                pageSize
                            ),
                            SearchTransactionRow.NoResult
                        )
                    )
                } else {
                    // Highlights use the query that produced these suggestions.
                    val uiSuggestions = suggestions.map { toSuggestionRow(it, query) }
                    view.showSuggestions(uiSuggestions)
                }
            },
            onError = {
                view.showItems(
                    listOf(
                        SearchTransactionRow.Header(
                            0,
                            null,
                            pageSize
                        ),
                        SearchTransactionRow.NoResult
                    )
                )
                isLoading = false
            }
        )
    }

    /**
     * An echo of a selected suggestion is swallowed once. Any other text is pushed, and a new
     * pipeline is started when none is running.
     */
    override fun onQueryChanged(newQuery: String) {
        if (ignoreNextQuery) {
            ignoreNextQuery = false
            return
        }
        querySubject.onNext(newQuery)
        if (!isLoading) {
            start()
        }
    }

    /**
     * Tags the page load according to the search context. It then resets pageIndex and results
     * before loadPage, so the first page does not show rows from an earlier suggestion under a
     * Loader.
     */
    override fun onSuggestionSelected(suggestion: SearchTransactionRow.Suggestion) {
        if (searchTransactionInput == SearchTransactionInput.Synthesis) {
            tagManager.tag("comptes_application_Pageload_mescomptes-recherche")
        } else {
            tagManager.tag("comptes_application_Pageload_rechercheeffectuee")
        }

        ignoreNextQuery = true
        view.showQuery(suggestion.suggestion.text)

        view.showLoader()
        view.hideResults()

        pageIndex = 0

        results = emptyList()
        selectedSuggestion = suggestion
        loadPage()
    }

    /**
     * Does nothing until a suggestion has been picked, because loadPage searches only for the
     * selected suggestion.
     */
    override fun retry() {
        if (selectedSuggestion != null) {
            loadPage()
        }
    }

    /**
     * Shows the kept rows with a Loader footer while fetching. It then asks for page pageIndex of
     * the selected suggestion and adds product names before building rows.
     */
    override fun loadPage() {

        if (results.isNotEmpty()) {
            view.showItems(results + SearchTransactionRow.Loader)
        }
        selectedSuggestion?.suggestion?.let {
            searchUseCase.searchTransactions(it, searchTransactionInput, pageIndex)?.flatMap(transactionHelper::updateTransactionsWithProductName)?.handleSubscription(
                onSuccess = { (rawTotal, transactions) ->
                    val total = (rawTotal as? Int).orZero()
                    val items = toListItems(transactions)
                    if (items.isNullOrEmpty()) {
                        view.showItems(
                            listOf(
                                SearchTransactionRow.Header(
                                    total,
                                    sumAmountsOrZero(transactions.map { transactionWithProductName -> transactionWithProductName.transaction.amount }),
                                    pageSize
                                ),
                                SearchTransactionRow.NoResult
                            )
                        )
                    } else {
                        // results is rebuilt from this page alone, so the header carries the
                        // server total and the sum of this page's amounts.
                        loadedCount = transactions.size
                        totalCount = total
                        results = listOf(
                            SearchTransactionRow.Header(
                                total,
                                sumAmountsOrZero(transactions.map { transactionWithProductName -> transactionWithProductName.transaction.amount }),
                                pageSize
                            )
                        ) + items
                        view.showItems(results)
                    }
                },
                onError = {
                    view.showItems(
                        listOf(
                            SearchTransactionRow.Header(0, null, pageSize),
                            SearchTransactionRow.NoResult
                        )
                    )
                }
            )
        }
    }

    /**
     * Sends the opposite of the current flag state; the view is not refreshed here.
     */
    override fun onFavoriteToggled(transactionUIModel: TransactionUIModel) {
        val to = !transactionUIModel.isFlagged
        searchUseCase.flagTransaction(transactionUIModel.id, to)
            .handleSubscription()
    }

    // More pages exist only if the last page came back full
    override fun hasMore(): Boolean {
        // For example, with pageSize 20 and pageIndex 0, a page of 20 out of a total of 45 gives
        // true, and a page of 12 gives false. At pageIndex 1, loadedCount would have to equal 40.
        return totalCount > loadedCount && (loadedCount == pageSize * (pageIndex + 1))
    }

    /**
     * A global operation opens the card-payment screen only when that feature is enabled. Other
     * transactions open the carousel when transaction detail is enabled. A global operation with
     * the card-payment feature off falls through to showNoTransactionAction.
     */
    override fun onTransactionClicked(transactionUIModel: TransactionUIModel) {
        if (
            transactionUIModel.isGlobalOperation &&
            PulsarConfiguration::isGlobalCardPaymentTransactionEnabled.invoke(
                configuration
            )
        ) {
            // The cast throws ClassCastException if the source is not a GlobalOperationSource.
            // Null card and instruction ids become empty strings.
            val cardSource = transactionUIModel.source as GlobalOperationSource

            view.showCardPayment(
                GlobalCardPaymentInput(
                    accountPfmId = transactionUIModel.accountId,
                    panId = transactionUIModel.cardId.orEmpty(),
                    instructionId = transactionUIModel.instructionId.orEmpty(),
                    transactionId = transactionUIModel.id,
                    isCardActive = cardSource.isCardActive
                )
            )
        } else if (
            !transactionUIModel.isGlobalOperation &&
            configuration.isTransactionDetailEnabled
        ) {
            // The carousel's loaded count is the number of Transaction rows in results, which
            // leaves out the date headers and the header row.
            val transactionsIds = results.filterIsInstance<SearchTransactionRow.Transaction>()
                .map { it.transaction.id }
            view.openCarousel(
                transactionUIModel.id,
                transactionsIds.size,
                totalCount,
                AccountsCarouselSource.Search(selectedSuggestion?.suggestion, searchTransactionInput)
            )
        } else {
            view.showNoTransactionAction()
        }
    }

    private fun toSuggestionRow(
        suggestion: TransactionSuggestion,
        query: String
    ): SearchTransactionRow.Suggestion {
        // Escaping makes the query match literally, even when it contains characters such as '.'
        // or '('. For the query "car" and the text "Carrefour card", the case-insensitive matches
        // give ranges 0..2 and 10..12.
        val ranges = Regex(Regex.escape(query), RegexOption.IGNORE_CASE)
            .findAll(suggestion.text)
            .map { it.range }
            .toList()
        return SearchTransactionRow.Suggestion(
            suggestion = suggestion,
            rangesToHighlight = ranges
        )
    }

    /**
     * Clears the presenter's subscriptions and resets isLoading, so the next onQueryChanged calls
     * start() again.
     */
    private fun finishLoading() {
        clearSubscriptions()
        isLoading = false
    }

    // Returns null as soon as one transaction lacks an amount, a config id or a date
    private fun toListItems(listTransactionWithLabel: List<TransactionWithProductName>): List<SearchTransactionRow>? =
        listTransactionWithLabel.flatMapTo(linkedSetOf<SearchTransactionRow>()) {
            // Because flatMapTo is inline, return null exits toListItems itself. Rows go into a
            // LinkedHashSet, which keeps first-insertion order and drops any row equal to one
            // already added.
            with(it.transaction) {
                val transactionAmount = amount
                val transactionConfigId = id
                val transactionDate = date

                if (
                    transactionAmount == null ||
                    transactionConfigId == null ||
                    transactionDate == null
                ) {
                    return null
                }

                listOf(
                    SearchTransactionRow.DateHeader(transactionDateLabel(dateManager, transactionDate)),
                    SearchTransactionRow.Transaction(
                        transaction = toTransactionUIModel(
                            amountNotNull = transactionAmount,
                            idNotNull = transactionConfigId,
                            productName = it.productName,
                            resourceWrapper = resourceWrapper,
                            isTransactionFlagEnabled = configuration.isOperationTickingEnabled
                        )
                    )
                )
            }
        }.toList()

    private fun sumAmountsOrZero(amounts: List<Amount?>): Amount {
        return sumAmountsOrNull(amounts) ?: Amount()
    }

    /**
     * An empty list or any null amount gives null. A page with a single missing amount therefore
     * shows the default Amount() in its header instead of a partial sum.
     */
    private fun sumAmountsOrNull(amounts: List<Amount?>): Amount? {
        return if (amounts.isEmpty() || amounts.anyMissingAmount()) {
            null
        } else {
            amounts.filterNotNull().sum()
        }
    }

    private fun List<Amount?>.anyMissingAmount(): Boolean {
        return any { it == null }
    }

    companion object
}
