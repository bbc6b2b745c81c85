/*
 * Pages through coach transactions for one source (categories, income or expenses) and turns each
 * page into list rows. The pagination base class drives the cycle: onBeforeLoad shows a loader
 * row, createRequest fetches the page at pageIndex and adds product names, and buildUiModels
 * builds a result header, date sections and transaction rows. Clicks are routed by operation type
 * and configuration flags to a card payment screen, a carousel using the same query, or an
 * unavailable message.
 */
package fr.lantabex.pulsar.coach.ui.transaction

import fr.lantabex.pulsar.accounts.configuration.isGlobalCardPaymentTransactionEnabled
import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransactionDetailEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHelper
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.model.toTransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accountssdk.domain.model.GlobalOperationSource
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import fr.lantabex.pulsar.accountssdk.ui.utils.transactionDateLabel
import fr.lantabex.pulsar.coach.domain.usecase.BalanceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesTransactionUseCase
import fr.lantabex.pulsar.coach.ui.transaction.adapter.CoachTransactionRow
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.pagination.AbstractPaginationPresenter
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

internal class CoachTransactionPresenter(
    scheduler: SchedulerProvider,
    private val resourceWrapper: AndroidResourceWrapper,
    private val dateManager: DateManager,
    private val topCategoriesTransactionUseCase: TopCategoriesTransactionUseCase,
    private val balanceUseCase: BalanceUseCase,
    private val transactionHelper: TransactionHelper,
    private val configuration: PulsarConfiguration,
    private val coachSource: CoachTransactionSource,
    pageSize: Int
) :
        AbstractPaginationPresenter<CoachTransactionContract.View, TransactionWithProductName, Int>(scheduler, pageSize),
    CoachTransactionContract.Presenter {

    /**
     * Uses the base class's shared next-page rule rather than a source-specific one.
     */
    override fun loadCondition(): (Int?, Int, Int, Int) -> Boolean = AbstractPaginationPresenter.Companion::shouldLoadNextPage

    override fun createRequest(): Single<Pair<Int, List<TransactionWithProductName>>> {
        // Each source kind calls its own use case with the same date window and current page
        // index; the first element is typed Any? so all three branches share one type, and it is
        // narrowed back to Int below.
        val transactionSingle: Single<out Pair<Any?, List<TransactionWithProductName>>> = when (coachSource) {
            is CoachTransactionSource.Category -> topCategoriesTransactionUseCase.getTransactionsForCategories(
                coachSource.categoryIds.orEmpty(),
                coachSource.dateFrom,
                coachSource.dateTo,
                pageIndex
            )

            is CoachTransactionSource.Income -> balanceUseCase.getIncomeTransactions(
                coachSource.dateFrom,
                coachSource.dateTo,
                pageIndex
            )

            is CoachTransactionSource.Expenses -> balanceUseCase.getExpensesTransactions(
                coachSource.dateFrom,
                coachSource.dateTo,
                pageIndex
            )
        }

        // Adds the product name to each transaction before the rows are built.
        // The page metadata is the server total; anything else counts as zero.
        return transactionSingle.flatMap { transactionHelper.updateTransactionsWithProductName(it) }
            .map { (total, transactions) -> (total as? Int).orZero() to transactions }
    }

    /**
     * A missing total is passed on as zero.
     */
    override fun buildUiModels(items: List<TransactionWithProductName>, metadata: Int?): List<Any>? {
        return buildRows(items, metadata.orZero())
    }

    fun buildRows(
        items: List<TransactionWithProductName>,
        metadata: Int
    ): List<Any>? {
        // A set keeps insertion order and drops any row equal to one already added; if section
        // rows compare by value, transactions sharing a date label get one header, e.g. three
        // same-day transactions give one section and three transaction rows.
        val uiModels = mutableSetOf<Any>()

        // The result row with the total and page size is added only when this page has items; an
        // empty page yields an empty list.
        if (items.isNotEmpty()) {
            uiModels += CoachTransactionRow.Result(metadata, null, pageSize)
        }

        items.forEach { transactionModel ->
            val amount = transactionModel.transaction.amount
            val id = transactionModel.transaction.id
            val date = transactionModel.transaction.date
            // One transaction missing its amount, id or date discards the whole page: the method
            // returns null instead of a partial list.
            if (amount == null || id == null || date == null) {
                return null
            }

            uiModels += CoachTransactionRow.Section(transactionDateLabel(dateManager, date))
            // The non-null amount and id are passed explicitly, and the flag control follows the
            // operation-ticking setting.
            uiModels += CoachTransactionRow.Transaction(
                transactionModel.transaction.toTransactionUIModel(
                    amountNotNull = amount,
                    idNotNull = id,
                    productName = transactionModel.productName,
                    resourceWrapper = resourceWrapper,
                    isTransactionFlagEnabled = configuration.isOperationTickingEnabled
                )
            )
        }

        return uiModels.toList()
    }

    /**
     * Shows the current rows plus a trailing loader row before a fetch starts.
     */
    override fun onBeforeLoad() {
        view.showPaginationItems(items + CoachTransactionRow.Loader, false)
    }

    override fun refresh() {
        loadPage()
    }

    /**
     * Requests the opposite of the row's current flag state; nothing on the view changes here.
     */
    override fun onTransactionFlagChanged(transactionUIModel: TransactionUIModel) {
        topCategoriesTransactionUseCase.flagTransaction(
            transactionId = transactionUIModel.id,
            isFlagged = !transactionUIModel.isFlagged
        ).handleSubscription()
    }

    override fun onTransactionClicked(transactionUIModel: TransactionUIModel) {
        // Global operations open card payment only when that feature is on, and their source is
        // cast to GlobalOperationSource to read card activity; other operations open the carousel
        // only when detail is on; any other case, e.g. a global operation with the card feature
        // off, shows unavailable.
        when {
            transactionUIModel.isGlobalOperation && configuration.isGlobalCardPaymentTransactionEnabled ->
                view.showCardPaymentInput(
                    GlobalCardPaymentInput(
                        accountPfmId = transactionUIModel.accountId,
                        panId = transactionUIModel.cardId.orEmpty(),
                        instructionId = transactionUIModel.instructionId.orEmpty(),
                        transactionId = transactionUIModel.id,
                        isCardActive = (transactionUIModel.source as GlobalOperationSource).isCardActive
                    )
                )

            !transactionUIModel.isGlobalOperation && configuration.isTransactionDetailEnabled -> {
                // Only transaction rows are counted, not sections or the result row, e.g. 20
                // loaded out of a total of 57.
                val alreadyLoadedCount =
                    items.filterIsInstance<CoachTransactionRow.Transaction>().size
                view.showTransactionCarousel(
                    transactionId = transactionUIModel.id,
                    alreadyLoadedCount = alreadyLoadedCount,
                    totalCount = metadata.orZero(),
                    source = buildCarouselSource()
                )
            }

            else -> view.showUnavailable()
        }
    }

    /**
     * Rebuilds the current query as a carousel source with the same dates and categories, a null
     * category list becoming empty.
     */
    private fun buildCarouselSource(): CoachCarouselSource {
        return when (val source = coachSource) {
            is CoachTransactionSource.Category -> CoachCarouselSource.Category(
                categoryIds = source.categoryIds.orEmpty(),
                dateFrom = source.dateFrom,
                dateTo = source.dateTo
            )

            is CoachTransactionSource.Income -> CoachCarouselSource.Income(
                dateFrom = source.dateFrom,
                dateTo = source.dateTo
            )

            is CoachTransactionSource.Expenses -> CoachCarouselSource.Expenses(
                dateFrom = source.dateFrom,
                dateTo = source.dateTo
            )
        }
    }
}
