/*
 * Drives a transaction search screen. Text typed by the user passes through onSearchChanged into a
 * state flow. After a 300 ms debounce, that flow either shows a hint-only state or loads matching
 * transactions. Each load asks the search use case for results up to a page, turns them into rows
 * with an optional hint and header, and publishes them as screen state; loadPage and hasMore page
 * through further results. The fields pageIndex, loadedCount, totalCount and results carry the
 * last search between loads and clicks. Query changes only trigger loads once start() has launched
 * the collector.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced

import androidx.lifecycle.viewModelScope
import fr.lantabex.pulsar.accounts.configuration.isGlobalCardPaymentTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransactionDetailEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedSearchUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHelper
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchCarouselSource
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.model.toTransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.AdvancedSearchRow
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlin.time.Duration.Companion.milliseconds

internal class AdvancedSearchViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val resourceWrapper: AndroidResourceWrapper,
    private val advancedSearchUseCase: AdvancedSearchUseCase,
    private val transactionFilterUseCase: TransactionFilterUseCase,
    private val searchTransactionInput: SearchTransactionInput,
    private val transactionHelper: TransactionHelper,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider, Empty),
    Pagination {
    private companion object {
        /**
         * Milliseconds the query must stay unchanged before debounceSearch lets it through.
         */
        private const val DEBOUNCE = 300
    }

    override var pageIndex = 0

    /**
     * Page size comes from technical configuration and falls back to 25. hasMore uses it to decide
     * whether another page can exist, and the header row receives it.
     */
    private val pageSize =
        configuration.getTechnicalInt(
            AccountsSdkParams.AUGMENTED_PAGINATION_SIZE,
            25,
        )

    /**
     * Row count from the last non-empty fetch, paired with the server total. A search that returns
     * nothing leaves both values as they were.
     */
    private var loadedCount = 0
    private var totalCount = 0
    private var job: Job? = null

    /**
     * Being a StateFlow, it ignores a value equal to the current one, so retyping the same query
     * or emitting "" twice does not start a new search.
     */
    private val searchFlow = MutableStateFlow("")

    /**
     * Holds only the latest fetch, replaced rather than appended. onTransactionClicked reads it to
     * count what is already loaded.
     */
    private var results = listOf<AdvancedSearchRow.Result>()

    /**
     * Any new query restarts paging at 0. Because collectLatest consumes this flow, a slower fetch
     * still running is cancelled when a newer query arrives.
     */
    private fun debounceSearch() =
        searchFlow
            .debounce(DEBOUNCE.milliseconds)
            .onEach { pageIndex = 0 }
            .map { search ->
                // Synthesis screen without query nor filter only shows the hint
                if (searchTransactionInput is SearchTransactionInput.Synthesis &&
                    search.isEmpty() &&
                    transactionFilterUseCase.hasActiveFilter().not()
                ) {
                    getEmptyState()
                } else {
                    // Shows a loading flag over the current rows before the suspending fetch, so
                    // the screen keeps its content while searching.
                    setLoadingState()
                    fetchPage(pageIndex)
                }
            }

    /**
     * Returns one screen state for the search up to pageToLoad. An empty list gives NoResult. Any
     * thrown error, including one from the awaited processing, becomes GenericError instead of
     * escaping the coroutine.
     */
    private suspend fun fetchPage(pageToLoad: Int): State =
        try {
            val data =
                advancedSearchUseCase.performSearch(
                    input = searchTransactionInput,
                    search = searchFlow.value,
                    upToPage = pageToLoad,
                )
            val result =
                data.second
                    .map {
                        // Each raw transaction is processed one after another by awaiting its Rx
                        // result. Transactions lacking an amount, id or original date map to null
                        // and are dropped by filterNotNull.
                        transactionHelper.processTransaction(transaction = it.transaction)
                            .await().let { processedTransaction ->
                            processedTransaction.amount?.let { amount ->
                                processedTransaction.id?.let { id ->
                                    processedTransaction.originalDate?.let { date ->
                                        processedTransaction.toTransactionUIModel(
                                            amount,
                                            id,
                                            it.productName,
                                            resourceWrapper,
                                            configuration.isOperationTickingEnabled,
                                        )
                                    }
                                }
                            }
                        }
                    }.filterNotNull()

            results =
                result.map { AdvancedSearchRow.Result(transaction = it, search = searchFlow.value) }

            if (results.isEmpty()) {
                SearchState.NoResult(
                    isFiltered = transactionFilterUseCase.hasActiveFilter(),
                )
            } else {
                // The analytics tag differs by entry point and is sent on every non-empty result,
                // including later pages.
                if (searchTransactionInput == SearchTransactionInput.Synthesis) {
                    tagManager.tag(
                        tagKey = "comptes_application_Clickevent_recherche_synthesemescomptes",
                    )
                } else {
                    tagManager.tag(
                        tagKey = "comptes_application_Clickevent_recherche_mescomptes-onglethistorique",
                    )
                }
                loadedCount = results.count()
                totalCount = data.first.totalCount

                // Row order is: hint only when the query is empty, header only when a filter or
                // query is active, then the results. For example, an empty query with an active
                // filter gives hint, header, results.
                val hint = AdvancedSearchRow.Hint(shouldDisplayInformationOnly = true)

                SearchState.Content(
                    rows =
                        listOfNotNull(
                            hint.takeIf { searchFlow.value.isEmpty() },
                            AdvancedSearchRow.Header(
                                data.first.totalCount,
                                data.first.totalAmount,
                                pageSize,
                            ).takeIf { transactionFilterUseCase.hasActiveFilter() || searchFlow.value.isNotEmpty()
                            },
                        ) + results,
                    isNewContent = pageToLoad == 0,
                    isSearchOnGoing = false,
                    isFiltered = transactionFilterUseCase.hasActiveFilter(),
                )
            }
        } catch (throwable: Throwable) {
            GenericError(throwable)
        }

    /**
     * Hint-only content shown when there is nothing to search; the filter flag is still refreshed.
     */
    private fun getEmptyState() =
        SearchState.Content(
            rows =
                listOf(
                    AdvancedSearchRow.Hint(),
                ),
            isSearchOnGoing = false,
            isFiltered = transactionFilterUseCase.hasActiveFilter(),
        )

    /**
     * Cancels any earlier collector before launching a new one, so repeated start() calls never
     * leave two collectors. The StateFlow replays its current value, so starting also re-runs the
     * last query after the debounce.
     */
    private suspend fun initSearch() {
        job?.cancel()
        job =
            viewModelScope.launch {
                debounceSearch().collectLatest { setState(it) }
            }
    }

    /**
     * A Content state keeps its rows and only gains the loading flag. An error or no-result state
     * is replaced by a loading hint. Any other state, such as Empty, is left untouched.
     */
    private suspend fun setLoadingState() {
        val newState =
            when (getState()) {
                is SearchState.Content -> (getState() as SearchState.Content).copy(isSearchOnGoing = true, isFiltered = transactionFilterUseCase.hasActiveFilter())
                is GenericError,
                is SearchState.NoResult,
                -> SearchState.Content(
                    rows =
                        listOf(
                            AdvancedSearchRow.Hint(),
                        ),
                    isSearchOnGoing = true,
                    isFiltered = transactionFilterUseCase.hasActiveFilter(),
                )
                else -> null
            }

        newState?.also {
            setState(it)
        }
    }

    // A full last page means more results may follow
    override fun hasMore(): Boolean =
        totalCount > loadedCount && loadedCount == pageSize * (pageIndex + 1)

    /**
     * For pages after the first, a LoadMore row is appended before the fetch and is dropped when
     * the fetched state replaces it. A non-Content state here fails the cast.
     */
    override fun loadPage() {
        action { state ->
            if (pageIndex > 0) {
                val contentState = state as SearchState.Content
                setState(
                    contentState.copy(
                        rows = contentState.rows + AdvancedSearchRow.LoadMore,
                        isNewContent = false,
                    ),
                )
            }
            setState((fetchPage(pageIndex)))
        }
    }

    /**
     * Decides which input starts a search. With a filter active, any text is searched. Without
     * one, a single digit such as "7" or any text of two or more characters such as "ab" is
     * searched. Empty text or one non-digit such as "a" clears the query instead.
     */
    fun onSearchChanged(search: String) {
        action {
            when {
                transactionFilterUseCase.hasActiveFilter() -> {
                    searchFlow.emit(search)
                }
                search.length == 1 && search.single().isDigit() -> {
                    searchFlow.emit(search)
                }
                search.length >= 2 -> {
                    searchFlow.emit(search)
                }
                else -> {
                    // On the synthesis screen the hint is shown at once, without waiting for the
                    // debounced empty-state path.
                    if (searchTransactionInput is SearchTransactionInput.Synthesis) {
                        setState(
                            SearchState.Content(
                                rows =
                                    listOf(
                                        AdvancedSearchRow.Hint(),
                                    ),
                                isSearchOnGoing = false,
                                isFiltered = false,
                            ),
                        )
                    }
                    searchFlow.emit("")
                }
            }
        }
    }

    fun start() {
        action {
            // Only the initial Empty state is replaced, so restarting keeps whatever content was
            // already shown.
            if (getState() == Empty) {
                setState(getEmptyState())
            }

            initSearch()
        }
    }

    fun onTransactionFlagged(model: TransactionUIModel) {
        action {
            // Sends the opposite of the model's current flag, toggling it.
            advancedSearchUseCase.setTransactionFlagged(model.id, !model.isFlagged)
        }
    }

    fun onTransactionClicked(model: TransactionUIModel) {
        action {
            when {
                // Global card operations need their feature flag. Missing card or instruction ids
                // are sent as empty strings, and the model source is cast to GlobalOperationSource
                // to read the card status.
                model.isGlobalOperation && configuration.isGlobalCardPaymentTransactionEnabled -> {
                    sendEffect(
                        SearchEffect.GlobalTransactionDetails(
                            input =
                                GlobalCardPaymentInput(
                                    accountPfmId = model.accountId,
                                    panId = model.cardId.orEmpty(),
                                    instructionId = model.instructionId.orEmpty(),
                                    transactionId = model.id,
                                    isCardActive = (model.source as GlobalOperationSource).isCardActive,
                                ),
                        ),
                    )
                }

                // The detail effect carries the server total, the number already loaded, and the
                // input plus current query. This lets the detail carousel continue the same
                // search.
                model.isGlobalOperation.not() && configuration.isTransactionDetailEnabled -> {
                    val idList = results.map { it.transaction.id }
                    sendEffect(
                        SearchEffect.TransactionDetails(
                            transactionId = model.id,
                            totalCount = this@AdvancedSearchViewModel.totalCount,
                            alreadyLoadedCount = idList.count(),
                            source = SearchCarouselSource(
                                searchTransactionInput,
                                searchFlow.value,
                            ),
                        ),
                    )
                }

                else -> {
                    // Reached when the matching feature flag for the transaction's kind is off.
                    sendEffect(SearchEffect.Unavailable)
                }
            }
        }
    }
}
