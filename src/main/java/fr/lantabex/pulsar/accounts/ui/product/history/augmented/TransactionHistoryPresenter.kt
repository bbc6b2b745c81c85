/*
 * Presents a paged list of transactions for an account, a card, or a global card payment or
 * remittance, with date or incur headers, a search/filter row, an optional promo contract and an
 * out-of-sync notice. onViewResumed shows placeholder rows, then loadPage reads the ordering
 * preference, fetches the history page and the promo contract together, and turns the result into
 * rows through buildRows, buildDateRow and the sort. Paging and error state live in mutable fields
 * that onRefresh resets. The page-load analytics tag is sent at most once between two resumes.
 * Clicks open a global card payment, a transaction detail or an info message, depending on feature
 * flags.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.augmented

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isGlobalCardPaymentTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.configuration.isSingleSearchEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransactionDetailEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionDetailUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHelper
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.model.toTransactionUIModelWithDate
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.ContractPromo
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.DateHeader
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.IncurHeader
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.Loader
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.NoItem
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.OutOfSyncMessage
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.SearchFilter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow.Shimmering
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AutoPromoHelper
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.comm.extension.kotlin.mapIf
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.utils.PromoTagHelper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import java.time.LocalDate

/**
 * The TransactionsHistoryInput subtype decides several things: ordering preference lookup,
 * sorting, which date each row uses, header type, search input and promo lookup.
 */
internal class TransactionHistoryPresenter(
    scheduler: SchedulerProvider,
    private val transactionHistoryUseCase: TransactionHistoryUseCase,
    private val transactionDetailUseCase: TransactionDetailUseCase,
    private val transactionFilterUseCase: TransactionFilterUseCase,
    private val resourceWrapper: AndroidResourceWrapper,
    private val transactionsHistoryInput: TransactionsHistoryInput,
    private val isPfmSynchronized: Boolean,
    synthesisHelper: SynthesisHelper,
    private val autoPromoHelper: AutoPromoHelper,
    private val transactionHelper: TransactionHelper,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    tagHelper: PromoTagHelper,
    private val tagManager: TagManager,
    promo: Optional<Promo.Contract>,
    private val pageSize: Int
) : AbstractTransactionHistoryPresenter<TransactionHistoryContract.View>(
    scheduler,
    tagManager,
    tagHelper,
    synthesisHelper,
    autoPromoHelper,
    promo
), TransactionHistoryContract.Presenter {

    /**
     * Read to decide whether the loader row is removed, whether the list scrolls to top, and which
     * error path runs; onRefresh sets it back to 0.
     */
    override var pageIndex = 0
    /**
     * Once true, onViewResumed stops calling loadPage until onRefresh clears it.
     */
    private var loadErrorOccurred: Boolean = false

    /**
     * Holds the size of the most recently loaded page, not a running total; hasMore compares it
     * with pageSize.
     */
    private var loadedItems: Int = 0
    /**
     * Total count taken from the first element of the history result when it is an Int, otherwise
     * 0.
     */
    private var totalItems: Int = 0
    /**
     * The rows last sent to the view; loadPage's error path and the loader removal redisplay it.
     */
    private var currentRows: List<TransactionHistoryAugmentedRow> = listOf()
    /**
     * Set by the ordering preference before rows are built; transactionDate reads it.
     */
    private var useDueDate: Boolean = false
    /**
     * True until the first successful page, so each resume before then redraws the placeholder
     * rows.
     */
    private var isInitialLoad: Boolean = true

    /**
     * Re-armed on each resume and cleared by trackPageLoad, so only one page-load tag is sent per
     * resume.
     */
    private var shouldTrackPageLoad = true

    override fun onTransactionClicked(transaction: TransactionUIModel) {
        when {
            // Open card and instruction tick detail
            configuration.isGlobalCardPaymentTransactionEnabled && transaction.isGlobalOperation -> {
                // Missing card or instruction ids are passed as empty strings.
                view.openGlobalCardPayment(
                    GlobalCardPaymentInput(
                        transaction.accountId,
                        transaction.cardId.orEmpty(),
                        transaction.instructionId.orEmpty(),
                        transaction.id,
                        (transaction.source as GlobalOperationSource).isCardActive
                    )
                )
            }
            // Open detail transaction
            !transaction.isGlobalOperation && configuration.isTransactionDetailEnabled -> {
                // The carousel source wraps the same history input, so the detail screen can page
                // through this history.
                val input = AccountsCarouselSource.History(transactionsHistoryInput)
                // Counts every transaction row currently shown, not the position of the clicked
                // transaction.
                val index = currentRows.filterIsInstance<TransactionHistoryAugmentedRow.Transaction>().size
                view.scrollToTransaction(transaction.id, index, totalItems, input)
            }
            else -> view.showDatedTransactionsInfo()
        }
    }

    override fun onSearchRequested() {
        // Each input type maps to the search input carrying the same ids, so search stays scoped
        // to this history.
        view.openSearch(
            when (transactionsHistoryInput) {
                is TransactionsHistoryInput.Account -> SearchTransactionInput.Account(
                    transactionsHistoryInput.pfmId,
                    transactionsHistoryInput.isPro
                )
                is TransactionsHistoryInput.Card -> SearchTransactionInput.Card(transactionsHistoryInput.pfmId)
                is TransactionsHistoryInput.GlobalCardPayment -> SearchTransactionInput.GlobalCardPayment(
                    transactionsHistoryInput.cardId,
                    transactionsHistoryInput.instructionId
                )
                is TransactionsHistoryInput.GlobalCardRemittance -> SearchTransactionInput.GlobalCardRemittance(
                    transactionsHistoryInput.accountPfmId,
                    transactionsHistoryInput.instructionId
                )
            }
        )
    }

    override fun onViewResumed() {
        shouldTrackPageLoad = true
        if (isInitialLoad) {
            // listOfNotNull drops the search row when canLoadMore is false, leaving only the
            // shimmer placeholder.
            currentRows = listOfNotNull(
                SearchFilter(
                    isTransactionFilterEnabled(),
                    transactionFilterUseCase.hasActiveFilter()
                ).takeIf { canLoadMore() },
                Shimmering
            )
            view.displayTransactions(currentRows)
        }

        // After a load error, filter changes only redraw the placeholder rows and request
        // nothing until the next refresh.
        if (!loadErrorOccurred) {
            // Runs on every resume without an error, so coming back to the screen reloads the
            // current page.
            loadPage()
        }
    }

    override fun loadPage() {
        // We remove the current loader to avoid displaying it twice
        if (pageIndex > 0) {
            // Removes the first Loader from the shown rows; currentRows itself keeps it until the
            // next success replaces it.
            view.displayTransactions(currentRows - Loader)
        }

        // get ordering preference if we are in checking account
        val single =
            userFunctionalPreferencesUseCase
                .getTransactionsOrderingPreference(transactionsHistoryInput is TransactionsHistoryInput.Account && transactionsHistoryInput.isAggregated)
                .doOnSuccess { useDueDate = it }
                .flatMap {

                    // Both sources are subscribed together; the promo source maps errors to an
                    // empty Optional, so a promo failure never fails the page, while a history
                    // failure does.
                    Single.zip<Pair<Any?, List<Transaction>>, Optional<Promo.Contract?>, Pair<Pair<Any?, List<Transaction>>, Optional<Promo.Contract?>>>(
                        transactionHistoryUseCase
                            .getTransactionsHistory(transactionsHistoryInput, pageIndex)
                            .flatMap { transactionHelper.updateTransactions(it) },
                        // get promo contract for account of transaction
                        managePromoContract((transactionsHistoryInput as? TransactionsHistoryInput.Account)?.pfmId).onErrorReturn { Optional(null) },
                        BiFunction { t1, t2 -> t1 to t2 }
                    )
                }

        // The success path rebuilds all rows from this page; the error path sets
        // loadErrorOccurred, which blocks later automatic loads.
        single.handleSubscription(
            onSuccess = {

                isInitialLoad = false

                val promoContract = it.second.value
                val builtRows = buildRows(it.first.second, promoContract?.isAlert().orFalse())

                if (builtRows.isNullOrEmpty()) {
                    // should theoretically never happen but in the case it might not because of some server-side error
                    view.showUnavailableScreen()
                } else {
                    // Stored only when rows were built; a null result leaves the previous counts
                    // in place.
                    loadedItems = it.first.second.size
                    // Example: a first element of 57 gives 57, while null or a non-Int value gives
                    // 0.
                    totalItems = (it.first.first as? Int).orZero()

                    // Fixed order above the transactions: promo contract, search/filter row,
                    // out-of-sync message; each is left out when absent or disabled.
                    currentRows = listOfNotNull(
                        promoContract?.let { contract ->
                            ContractPromo(
                                contract,
                                configuration.isFeatureEnabled(
                                    AccountsFeatures.DISABLE_PROMO_OPTIONS
                                )
                            )
                        },
                        SearchFilter(
                            isTransactionFilterEnabled(),
                            transactionFilterUseCase.hasActiveFilter()
                        ).takeIf { canLoadMore() },
                        if (!isPfmSynchronized) OutOfSyncMessage else null
                    ) + builtRows

                    // Only the first page's result scrolls the list back to the top.
                    view.displayTransactions(currentRows, shouldScrollToTop = pageIndex == 0)
                }
            },
            onError = {
                loadErrorOccurred = true
                if (pageIndex == 0) {
                    // A failure on the first page replaces the whole list with the unavailable
                    // screen.
                    view.showUnavailableScreen()
                } else {
                    // On later pages the rows are redrawn without the Loader already removed at
                    // the start of loadPage, and a limit error is shown.
                    view.displayTransactions(currentRows)
                    view.showTransactionNumberLimitError()
                }
            }
        )
    }

    override fun onTransactionDetailsClicked(transaction: TransactionUIModel) {
        // Sends the inverse of the model's current flag; the subscription result is not used to
        // update rows here.
        transactionDetailUseCase.setTransactionFlagged(
            transactionId = transaction.id,
            isFlagged = !transaction.isFlagged
        ).handleSubscription()
    }

    /**
     * Sets the first SearchFilter argument in both places the row is built.
     */
    private fun isTransactionFilterEnabled() =
        configuration.isFeatureEnabled(AccountsFeatures.TRANSACTION_FILTER)

    /**
     * This resets paging state and loadErrorOccurred but does not request a page itself.
     */
    override fun onRefresh() {
        // Clearing the error lets the next onViewResumed call loadPage again.
        loadErrorOccurred = false
        currentRows = listOf()
        pageIndex = 0
        loadedItems = 0
        totalItems = 0
        isInitialLoad = true
    }

    /**
     * Example with pageSize 20 on page 0: 20 loaded of 45 gives true; 15 loaded gives false
     * because the page came back short; 20 of 20 gives false.
     */
    override fun hasMore(): Boolean = totalItems > loadedItems && loadedItems == pageSize * (pageIndex + 1)

    /**
     * Also decides whether the SearchFilter row is added, since both row builders filter it with
     * takeIf.
     */
    override fun canLoadMore(): Boolean = configuration.isSingleSearchEnabled

    private fun buildRows(
        items: List<Transaction>,
        hasOverdraftAlert: Boolean
    ): List<TransactionHistoryAugmentedRow>? {
        // A set keeps insertion order, and adding a row equal to one already present has no
        // effect, so an equal header is kept only once.
        val rows = mutableSetOf<TransactionHistoryAugmentedRow>()
        // Only card-based histories are re-sorted; account and remittance pages keep the server
        // order.
        val shouldSort =
            transactionsHistoryInput is TransactionsHistoryInput.Card || transactionsHistoryInput is TransactionsHistoryInput.GlobalCardPayment
        // Sorting is by due date, then original date, both newest first; nulls sort as smaller, so
        // undated transactions go last.
        val transactions = sortTransactions(items, shouldSort)

        // Each transaction adds its header row, then its own row; the header comes from the due
        // date for card inputs and from transactionDate otherwise.
        transactions.forEach { transaction ->
            val amount = transaction.amount
            val transactionId = transaction.id
            val transactionDate = transactionDate(transaction)
            val dueDate = transaction.dueDate

            // A single transaction without amount or id makes the whole page null, which onSuccess
            // shows as the unavailable screen.
            if (amount == null || transactionId == null) {
                return null
            }

            // A missing date (or due date for card inputs) likewise aborts the whole page.
            rows += buildDateRow(transactionDate, dueDate) ?: return null
            rows += TransactionHistoryAugmentedRow.Transaction(
                transaction.toTransactionUIModelWithDate(
                    amount,
                    transactionId,
                    transactionDate,
                    resourceWrapper,
                    userFunctionalPreferencesUseCase.isShowMapEnabled(),
                    configuration.isOperationTickingEnabled
                )
            )
        }

        // Only reached with an empty page, since any transaction adds at least its header and row;
        // the result is then never empty.
        if (rows.isEmpty()) {
            rows += NoItem
        }

        // Runs only when every transaction produced rows, so failed pages send no page-load tag.
        trackPageLoad(
            hasDeferrableTransaction = transactions.any { it.canBeDeferred },
            hasOptimizableTransaction = transactions.any { it.canBeOptimized },
            canBePromoted = transactions.any { it.canBePromoted },
            hasOverdraftAlert = hasOverdraftAlert
        )

        return rows.toList()
    }

    /**
     * For account and remittance inputs with the preference on, the accounting date is used; every
     * other case uses the original date.
     */
    private fun transactionDate(transaction: Transaction): LocalDate? {
        return if (useDueDate && (transactionsHistoryInput is TransactionsHistoryInput.Account || transactionsHistoryInput is TransactionsHistoryInput.GlobalCardRemittance)) {
            transaction.accountingDate
        } else {
            transaction.originalDate
        }
    }

    /**
     * The when covers the four input types; Account and GlobalCardRemittance get a DateHeader,
     * card types an IncurHeader from the due date, and a null date gives null.
     */
    private fun buildDateRow(date: LocalDate?, dueDate: LocalDate?): TransactionHistoryAugmentedRow? {
        return when (transactionsHistoryInput) {
            is TransactionsHistoryInput.Account, is TransactionsHistoryInput.GlobalCardRemittance ->
                date
                    ?.let { transactionDateLabel(dateManager, it) }
                    ?.let { DateHeader(it) }

            is TransactionsHistoryInput.Card, is TransactionsHistoryInput.GlobalCardPayment ->
                dueDate?.buildIncurHeader(dateManager)
        }
    }

    /**
     * Builds the event list in a fixed order: optimizable, deferrable, overdraft alert,
     * promotable; false flags add nothing.
     */
    private fun buildTagList(
        hasDeferrableTransaction: Boolean,
        hasOptimizableTransaction: Boolean,
        canBePromoted: Boolean,
        hasOverdraftAlert: Boolean
    ): List<String> {
        // listOfNotNull drops the nulls, so with only optimizable and overdraft true the result is
        // "event236", "event284".
        return listOfNotNull(
            if(hasOptimizableTransaction) {
                "event236"
            } else {
                null
            },
            if(hasDeferrableTransaction) {
                "event181"
            } else {
                null
            },
            if(hasOverdraftAlert) {
                "event284"
            } else {
                null
            },
            if(canBePromoted) {
                "event289"
            } else {
                null
            }
        )
    }

    /**
     * Organize transactions to provide proper display on card domain
     */
    private fun sortTransactions(
        input: List<Transaction>,
        shouldSort: Boolean
    ) = input.mapIf(shouldSort) { result ->
        result.sortedWith(
            compareByDescending<Transaction> { it.dueDate }       // Display most recent date first
                .thenByDescending { it.originalDate }
        )
    }

    // Sends the history page load tag once per display
    private fun trackPageLoad(
        hasDeferrableTransaction: Boolean,
        hasOptimizableTransaction: Boolean,
        canBePromoted: Boolean,
        hasOverdraftAlert: Boolean
    ) {
        // Later pages and reloads within the same resume skip the whole tag, including the promo
        // dismissal.
        if (shouldTrackPageLoad) {
            shouldTrackPageLoad = false
            // Dismisses the promo contract held by the base presenter, if any, when the page is
            // first tracked.
            promoContract?.let(autoPromoHelper::dismissPromo)
            // Eligibility depends only on whether any transaction in this page can be deferred.
            val eligibility = if (hasDeferrableTransaction) "Eligibile" else "Non-eligible"

            // Joined with commas into one event name field below, and that field is omitted when
            // the list is empty.
            val tagList = buildTagList(hasDeferrableTransaction, hasOptimizableTransaction, canBePromoted, hasOverdraftAlert)
            // Arguments are the input's tagArguments that are Pairs, stringified, then the
            // eligibility, optional product fields, event names and the native ad promo entries.
            tagManager.tag(
                "comptes_application_Pageload_historique",
                *transactionsHistoryInput.tagArguments
                    .filterIsInstance<Pair<*, *>>()
                    .map { (key, value) -> key.toString() to value?.toString() }
                    .plus(
                        listOfNotNull(
                            "custom.etalerPaiement" to eligibility,
                            if (hasOptimizableTransaction) {
                                "products_nom" to "papernest"
                            } else {
                                null
                            },
                            if (hasOptimizableTransaction) {
                                "products_gamme" to "partenaire"
                            } else {
                                null
                            },
                            if(tagList.isNotEmpty()) {
                               "event.event_name" to tagList.joinToString(",")
                            } else {
                                null
                            },
                        )
                    )
                    .plus(autoPromoHelper.filterNativeAdPromos(listOfNotNull(promoContract)))
                    .toTypedArray()
            )
        }
    }
    /**
     * Picks one of two string resources depending on whether the date is before today, and fills
     * it with the short month date.
     */
    private fun LocalDate.buildIncurHeader(dateManager: DateManager): IncurHeader {
        return IncurHeader(
            fromResources(
                if (dateManager.isBeforeToday(this)) {
                    R.string.u0
                } else {
                    R.string.v0
                },
                DateFormatter.shortMonthDate.format(this)
            )
        )
    }
}
