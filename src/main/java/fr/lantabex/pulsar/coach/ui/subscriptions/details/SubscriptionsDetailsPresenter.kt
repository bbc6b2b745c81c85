/*
 * Drives a paginated screen that lists the transactions of one subscription within the period held
 * by periodManager. Each page comes from createRequest, which fetches the subscription's
 * transactions between the period's start and end dates, passes them through transactionHelper and
 * reduces the total to an Int. buildUiModels then maps each page to rows for the view. start tags
 * the page load, resets and loads the first page, then fills the title, the last amount and the
 * logo from the MerchantTop found by subscriptionId. Clicking a transaction opens a carousel
 * seeded with the loaded and total counts, or shows info instead.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.details

import fr.lantabex.pulsar.accounts.configuration.isOperationTickingEnabled
import fr.lantabex.pulsar.accounts.configuration.isTransactionDetailEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHelper
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.model.toTransactionUIModelWithDate
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.domain.model.MerchantTop
import fr.lantabex.pulsar.coach.domain.usecase.CoachSubscriptionsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter.SubscriptionsDetailsRow
import fr.lantabex.pulsar.comm.ria.routes.CoachRiaRoutes
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.pagination.AbstractPaginationPresenter
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

internal class SubscriptionsDetailsPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val subscriptionsUseCase: CoachSubscriptionsUseCase,
    private val resourceWrapper: AndroidResourceWrapper,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val periodManager: PeriodManager,
    private val transactionHelper: TransactionHelper,
    private val imageLoader: ImageLoader,
    private val subscriptionId: String,
    pageSize: Int,
) : AbstractPaginationPresenter<SubscriptionsDetailsContract.View, Transaction, Int>(
    scheduler,
    pageSize
), SubscriptionsDetailsContract.Presenter {

    /**
     * Both bounds are read from periodManager at call time, so the request and the carousel always
     * use the period that is current when each is called.
     */
    private fun getDateFrom(): String = periodManager.periodStart
        .format(DateFormatter.isoDate)

    private fun getDateTo(): String = periodManager.periodEnd
        .format(DateFormatter.isoDate)

    /**
     * Appends a Loader row after the rows already shown while the next page is being requested.
     */
    override fun onBeforeLoad() {
        view.showPaginationItems(
            items + SubscriptionsDetailsRow.Loader,
            false
        )
    }

    /**
     * Delegates the decision to fetch another page to the shared helper of the base class.
     */
    override fun loadCondition(): (Int?, Int, Int, Int) -> Boolean =
        AbstractPaginationPresenter.Companion::shouldLoadNextPage

    override fun buildUiModels(items: List<Transaction>, metadata: Int?): List<Any>? {
        // No rows at all when a transaction lacks an amount or an id
        val rows = items.map { transaction ->
            val amount = transaction.amount ?: return null
            // The return inside the inline map exits buildUiModels itself, not just the lambda, so
            // one transaction without an id discards the whole page.
            val id = transaction.id ?: return null
            // The detailed flag follows the user's show-map preference, and the ticking flag
            // follows the configuration.
            val ui = transaction.toTransactionUIModelWithDate(
                amountNotNull = amount,
                id = id,
                date = transaction.originalDate,
                resourceWrapper = resourceWrapper,
                isDetailed = userFunctionalPreferencesUseCase.isShowMapEnabled(),
                isTransactionFlagEnabled = configuration.isOperationTickingEnabled
            )
            return@map SubscriptionsDetailsRow.Transaction(ui)
        }.toMutableList<Any>()

        // The Header row is added only when there is at least one transaction, so an empty page
        // yields an empty list rather than null.
        if (rows.isNotEmpty()) {
            rows.add(0, SubscriptionsDetailsRow.Header)
        }

        return rows
    }

    /**
     * The total arrives as the first element of the pair. A null or any value that is not an Int
     * becomes 0 through the safe cast and orZero.
     */
    override fun createRequest(): Single<Pair<Int, List<Transaction>>> =
        subscriptionsUseCase
            .loadSubscriptionTransactions(
                subscriptionId = subscriptionId,
                dateFrom = getDateFrom(),
                dateTo = getDateTo()
            )
            .flatMap { transactions ->
                transactionHelper.updateTransactions(transactions)
            }
            .map { (total, transactions) -> (total as? Int).orZero() to transactions }

    override fun start() {
        tagManager.tag("comptes_application_Pageload_detailsoperationsmesabonnements")
        // reset clears earlier pagination state, so calling start again reloads from the first
        // page instead of appending.
        beginLoading()
        val subscription = subscriptionsUseCase.getMerchantTop(subscriptionId)
        view.showTitle(subscription.text.orEmpty())

        showLastTransaction(subscription)
        loadImage(subscription)
    }

    private fun applyIcon(subscription: MerchantTop) {
        // Uses the default image when categoryImagePath is null or empty, or when the lookup of
        // the "ic_"-prefixed name returns null.
        val icon = subscription.categoryImagePath
            ?.takeIf { it.isNotEmpty() }
            ?.let { resourceWrapper.findDrawableId("ic_${subscription.categoryImagePath}") }
            ?: MerchantTop.defaultImageRes
        view.showIconResource(icon)
    }

    /**
     * A MerchantTop that cannot be turned into a transaction is shown as having no subscription
     * rather than an amount.
     */
    private fun showLastTransaction(subscription: MerchantTop) {
        val transaction = subscription.toTransaction()
        if (transaction != null) {
            view.showAmount(transaction.amount.value)
        } else {
            view.showNoSubscription()
        }
    }

    private fun loadImage(subscription: MerchantTop) {
        val imagePath = subscription.imagePath
        // A remote logo is fetched only when imagePath is set. If that fetch fails, the local
        // category icon is applied instead.
        if (imagePath.isNullOrEmpty()) {
            applyIcon(subscription)
        } else {
            imageLoader.fetchBitmapByRoute(CoachRiaRoutes.COACH_SUBSCRIPTION_LOGO, imagePath).handleSubscription(
                { image -> view.showIcon(image) },
                { applyIcon(subscription) }
            )
        }
    }

    private fun beginLoading() {
        reset()
        loadPage()
    }

    /**
     * The carousel requires transaction detail to be enabled in the configuration and does not
     * open for global operations.
     */
    private fun canShowCarousel(transactionUIModel: TransactionUIModel): Boolean =
        configuration.isTransactionDetailEnabled &&
                !transactionUIModel.isGlobalOperation

    override fun onTransactionClicked(transactionUIModel: TransactionUIModel) {
        if (canShowCarousel(transactionUIModel)) {
            val carousel = CoachCarouselSource.Subscription(
                subscriptionId = subscriptionId,
                dateFrom = getDateFrom(),
                dateTo = getDateTo()
            )
            // Counts only transaction rows, leaving out the Header and Loader rows, so the
            // carousel knows how many transactions are already fetched. The total falls back to 0
            // when no metadata has arrived.
            val loadedItems = items.count { it is SubscriptionsDetailsRow.Transaction }
            view.showTransactionsCarousel(
                transactionId = transactionUIModel.id,
                alreadyLoadedCount = loadedItems,
                totalCount = metadata.orZero(),
                source = carousel
            )
        } else {
            // When the carousel cannot be shown, the view displays info instead.
            view.showInfo()
        }
    }
}
