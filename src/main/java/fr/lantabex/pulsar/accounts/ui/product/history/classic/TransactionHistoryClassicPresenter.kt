/*
 * Builds the classic transaction history of one account by loading a page of light transactions
 * and merging it with the current search keyword, the selected filter and an optional overdraft
 * promo into a list of rows for the view. Two BehaviorSubjects hold the keyword and the filter.
 * start subscribes to their combined, debounced changes, and each distinct change runs loadPage,
 * which reads the latest values again. Flags set by the callbacks (searching, filtered, hasMore,
 * loadFailed, first load) decide which extra rows appear: shimmer, loader, search bar, empty
 * state, date interval and load more.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isClassicOperationDateIntervalEnabled
import fr.lantabex.pulsar.accounts.configuration.isClassicOperationSearchAndFilterEnabled
import fr.lantabex.pulsar.accounts.configuration.isClassicOperationSearchEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryClassicUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryClassicRow
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.AbstractTransactionHistoryPresenter
import fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation.TransactionDetailOperationInput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AutoPromoHelper
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.utils.PromoTagHelper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.second
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

internal class TransactionHistoryClassicPresenter(
    scheduler: SchedulerProvider,
    private val accountCoreId: String,
    private val useCase: TransactionHistoryClassicUseCase,
    synthesisHelper: SynthesisHelper,
    autoPromoHelper: AutoPromoHelper,
    tagHelper: PromoTagHelper,
    tagManager: TagManager,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
    private val builder: TransactionHistoryClassicBuilder,
    promo: Optional<Promo.Contract>
) :
    AbstractTransactionHistoryPresenter<TransactionHistoryClassicContract.View>(
        scheduler,
        tagManager,
        tagHelper,
        synthesisHelper,
        autoPromoHelper,
        promo
    ),
    TransactionHistoryClassicContract.Presenter {

    companion object {}

    /** Current transaction page. */
    override var pageIndex: Int = 0

    /** Trigger for more [TransactionLight]. */
    private var hasMore: Boolean = false

    /** Is searching by a keyword. */
    private var isSearching: Boolean = false

    /** Is transactions filter. */
    private var isFiltered: Boolean = false

    /** Is in error mode. */
    private var loadFailed: Boolean = false

    /**
     * Rows last shown with data. They are redisplayed when a load fails or yields nothing, and the
     * loader row is appended to them while paging.
     */
    private var rows: List<TransactionHistoryClassicRow> = emptyList()

    /**
     * Stays true until the first successful load. While true, start shows a shimmering
     * placeholder.
     */
    private var isFirstLoad = true

    /** Operations search keyword subject. */
    private val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** Filter transactions subject. */
    private val filterSubject: BehaviorSubject<TransactionHistoryClassicFilter> =
        BehaviorSubject.createDefault(TransactionHistoryClassicFilter.ALL)

    private fun observeSearch() {
        // Both subjects have defaults, so combineLatest emits at once and subscribing triggers a
        // first load after 300 ms. distinctUntilChanged compares the pair, so typing "a" and
        // deleting it within the debounce window causes no reload.
        val observable = Observable.combineLatest(
            searchSubject,
            filterSubject,
            { search, filter -> search to filter }
        )
            .debounce(300, TimeUnit.MILLISECONDS, scheduler.ioScheduler)
            .distinctUntilChanged()
        // The emitted pair itself is ignored, because loadPage reads both subjects again.
        observable.handleSubscription({ loadPage() })
    }

    // region presenter

    override fun onTransactionClicked(transaction: TransactionLightUIModel) {
        // Clicks do nothing unless the detail feature is enabled. The input carries the current
        // pageIndex with the account and transaction ids.
        if (configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_DETAIL_VIEW_OPERATION)) {
            val account =
                TransactionDetailOperationInput.Account(accountCoreId, pageIndex, transaction.id)
            view.showOperationDetail(account)
        }
    }

    override fun onFilterSelected(filter: TransactionHistoryClassicFilter) {
        // Every filter except ALL counts as filtered, which suppresses the loader row and makes
        // hasMore false.
        isFiltered = filter != TransactionHistoryClassicFilter.ALL
        filterSubject.onNext(filter)
    }

    override fun loadPage() {
        // The loader row is only appended when paging a plain list. With a search or filter,
        // createRows adds a LoadMore row instead.
        if (pageIndex > 0 && !isSearching && !isFiltered) {
            view.showTransactions(rows + TransactionHistoryClassicRow.Loader)
        }
        // zip waits for all four sources. An error in the promo lookup becomes an empty Optional
        // so the page still loads, but an error in any other source fails the whole load. take(1)
        // on a BehaviorSubject yields its current value.
        val single = Single.zip(
            useCase.getLightTransactionsHistory(accountCoreId, pageIndex),
            searchSubject.take(1).singleOrError(),
            filterSubject.take(1).singleOrError(),
            splitAccountId()
                .flatMap(::managePromoContract)
                .onErrorReturn { Optional(null) }
        ) { pair, searchCriteria, filterCriteria, promo ->
            val (metaData, transactions) = builder.build(
                pair.first,
                pair.second,
                searchCriteria,
                filterCriteria
            )
            Triple(metaData, transactions, promo)
        }

        single.handleSubscription( { (metadata, transactions, promo) ->
            isFirstLoad = false
            loadFailed = false
            // Also feeds hasMore(), which further requires no active search or filter.
            hasMore = metadata.hasNextPage

            // populate transactions
            val newRows = createRows(transactions, metadata, promo.value)
            // createRows returns null when any transaction lacks an amount, id or posting date. In
            // that case, and when no rows are built, the previous rows are kept.
            if (newRows.isNullOrEmpty()) {
                view.showTransactions(rows)
            } else {
                // The new rows replace the stored list outright rather than being appended to it.
                rows = newRows
                view.showTransactions(rows)
            }
        }, {
            // Once set, a later start call does not subscribe again until a successful load clears
            // it.
            loadFailed = true
            // A failure on the first page shows the unavailable screen. Later pages redisplay the
            // previous rows without the loader row.
            if (pageIndex == 0) {
                view.showUnavailableScreen()
            } else {
                view.showTransactions(rows)
                view.showLoadMoreError()
            }
        })
    }

    private fun createRows(
        items: List<TransactionLight>,
        metadata: TransactionHistoryClassicMetaDataModel,
        overdraftAlert: Promo.Contract?
    ): List<TransactionHistoryClassicRow>? {
        // The set keeps insertion order and drops rows equal to one already added, so a date
        // header equal to an earlier one is not repeated.
        val result = LinkedHashSet<TransactionHistoryClassicRow>()
        val transactionDetailEnabled = configuration.isFeatureEnabled(
            AccountsFeatures.CLASSIC_DETAIL_VIEW_OPERATION
        )
        if (overdraftAlert != null) {
            result.add(
                TransactionHistoryClassicRow.OverdraftAlert(
                    overdraftAlert,
                    configuration.isFeatureEnabled(AccountsFeatures.DISABLE_PROMO_OPTIONS)
                )
            )
        }
        // With search enabled, an empty unfiltered page hides the search bar, but it stays visible
        // while searching or filtering so the user can clear them.
        if (shouldShowOperationSearch(items.isEmpty())) {
            result.add(
                TransactionHistoryClassicRow.OperationSearch(
                    isOperationSearchEnabled(),
                    isFiltered
                )
            )
        }
        for (item in items) {
            val amount = item.amount
            val id = item.id
            val postingDate = item.postingDate
            // A single malformed item discards the whole page, not just that item.
            if (amount == null || id == null || postingDate == null) {
                Timber.w("Operation is not well formed $item. skip ip")
                return null
            }
            result.add(
                TransactionHistoryClassicRow.DateHeader(
                    transactionDateLabel(dateManager, postingDate)
                )
            )
            result.add(
                TransactionHistoryClassicRow.TransactionLight(
                    TransactionLightUIModel(
                        label = item.label,
                        amountNotNull = amount,
                        idNotNull = id,
                        date = postingDate,
                        reference = item.reference,
                        label2 = item.label2,
                        label3 = item.label3
                    ),
                    transactionDetailEnabled
                )
            )
        }
        // The empty state depends on the overall totalCount, not on this page's item count.
        if (metadata.totalCount == 0) {
            result.add(TransactionHistoryClassicRow.NoItem)
        }
        // resultsCount counts this page's items, not totalCount.
        if (showDateInterval() && metadata.totalCount > 0) {
            result.add(
                TransactionHistoryClassicRow.DateInterval(
                    startDate = metadata.startDate,
                    endDate = metadata.endDate,
                    resultsCount = items.size
                )
            )
        }
        // Shown only with an active search or filter and a next page. Plain paging relies on
        // hasMore and the loader row instead.
        if (shouldShowLoadMore(metadata)) {
            result.add(TransactionHistoryClassicRow.LoadMore(pageIndex))
        }
        return result.toList()
    }

    override fun onSearchChanged(searchCriteria: String) {
        // An empty keyword counts as not searching, which re-enables the loader row and hasMore.
        isSearching = searchCriteria.isNotEmpty()
        searchSubject.onNext(searchCriteria)
    }

    override fun onLoadMore() = loadNextPage(true)

    /**
     * For example, if the metadata reports a next page but the keyword "abc" is active, this
     * returns false.
     */
    override fun hasMore(): Boolean = hasMore && !isSearching && !isFiltered

    override fun start() {
        // The shimmer is shown only before the first successful load, so returning to the screen
        // keeps the rows already shown.
        if (isFirstLoad) {
            view.showTransactions(listOf(TransactionHistoryClassicRow.Shimmering))
        }
        // After a failed load, start does not subscribe to search changes.
        if (!loadFailed) {
            observeSearch()
        }
    }

    override fun filterClicked() {
        // Reads the current filter once so the view can mark it among all filter entries.
        val single = filterSubject.take(1).singleOrError()
        single.handleSubscription({
            view.showFilters(TransactionHistoryClassicFilter.entries, it)
        })
    }

    /**
     * Wrapped in a Single so it can be chained with managePromoContract inside the zip in
     * loadPage. The id is split on '-'.
     */
    private fun splitAccountId() = Single.just(accountCoreId.split('-').second())

    /**
     * The parameter tells whether the current page has no items.
     */
    private fun shouldShowOperationSearch(empty: Boolean) =
        isSearchEnabled() && (hasSearchOrFilter() || !empty)

    /**
     * Requires both an active search or filter and a next page from the metadata.
     */
    private fun shouldShowLoadMore(metadata: TransactionHistoryClassicMetaDataModel) =
        hasSearchOrFilter() && metadata.hasNextPage

    private fun hasSearchOrFilter() = isSearching || isFiltered
    /**
     * Driven only by configuration, and checked in createRows together with a positive totalCount.
     */
    private fun showDateInterval() =
        configuration.isClassicOperationDateIntervalEnabled

    private fun isOperationSearchEnabled() =
        configuration.isClassicOperationSearchAndFilterEnabled

    private fun isSearchEnabled() =
        configuration.isClassicOperationSearchEnabled

    // end region

}
