/*
 * Loads one account's upcoming transactions, groups them under relative date headers and publishes
 * them as TransactionUpcomingState. loadPage shows Loading on the first call, or the current
 * sections with a pagination loader on later calls. It then awaits requestPage, which picks the
 * use-case call from the configuration, and rebuilds the sections with groupBySection. The
 * counters it stores together with pageIndex drive hasMore, and handleError turns any error passed
 * to it into Error.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.UpcomingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.ValidUpcomingTransaction
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingItem.Upcoming
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingItem.UpcomingLight
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Content
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Error
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Loading
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.NoItem
import fr.lantabex.pulsar.accountssdk.ui.utils.relativeDateLabel
import fr.lantabex.pulsar.accountssdk.utils.extension.signLabel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.await

internal class TransactionUpcomingViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val upcomingUseCase: UpcomingUseCase,
    private val dateManager: DateManager,
    private val accountId: String,
    private val pageSize: Int
) : BaseViewModel(dispatcherProvider, Loading), Pagination {
    override var pageIndex: Int = 0
    private var totalItems: Int = 0
    private var loadedItems: Int = 0
    private var firstLoad: Boolean = true
    /**
     * Last grouped result, reused as the visible content while a later page is loading.
     */
    private var items: List<TransactionUpcomingSection> = emptyList()

    /**
     * Sorts by date, then folds into sections, extending the last section when its header matches;
     * e.g. labels A, A, B give [A: t1, t2] and [B: t3].
     */
    private fun groupBySection(upcomingTransactions: List<ValidUpcomingTransaction>) =
        upcomingTransactions
            .sortedBy { it.date }
            .fold(emptyList<TransactionUpcomingSection>()) { acc, upcomingTransaction ->
                val dateHeader = relativeDateLabel(dateManager, upcomingTransaction.date)
                // Augmented synthesis adds an icon around the light item; otherwise only the light
                // item is shown.
                val newItem =
                    if (configuration.isAugmentedSynthesis()) upcomingTransaction.toUpcomingItem()
                    else upcomingTransaction.toLightItem()
                when {
                    // Only the last section is compared, so an equal header that is not adjacent
                    // starts a new section.
                    acc.isNotEmpty() && acc.last().dateHeader == dateHeader -> {
                        val newTransactions = acc.last().transactions + newItem
                        acc.dropLast(1) + TransactionUpcomingSection(dateHeader, newTransactions)
                    }

                    else ->
                        acc + TransactionUpcomingSection(dateHeader, listOf(newItem))
                }
            }

    override fun loadPage() {
        action {
        // The full-screen Loader appears only once; later loads keep the current sections visible
        // and set showPaginationLoader.
        if (firstLoad) {
            firstLoad = false
            setState(Loading)
        } else setState(Content(items, true))
        val (totalCount, fetchedItems) = requestPage().await()
        // The grouped result replaces the previous sections rather than being added to them.
        items = groupBySection(fetchedItems)
        when {
            items.isEmpty() -> setState(NoItem)
            else -> {
                // Counts are stored only for a non-empty result, so after NoItem hasMore keeps the
                // earlier values.
                loadedItems = fetchedItems.size
                totalItems = totalCount
                setState(Content(items))
            }
        }
        }
    }

    // More pages exist only when the last page came back full
    override fun hasMore(): Boolean = totalItems > loadedItems && loadedItems == pageSize * (pageIndex + 1)

    /**
     * The augmented path is paged by pageIndex, while the classic path fetches without a page
     * index; with neither enabled, the failed Single makes the await throw.
     */
    private fun requestPage(): Single<Pair<Int, List<ValidUpcomingTransaction>>> {
        return when {
            configuration.isAugmentedSynthesis() -> upcomingUseCase.getUpcomingTransactions(
                accountId,
                pageIndex
            )

            configuration.isFeatureEnabled(AccountsFeatures.CLASSIC_UPCOMING) -> upcomingUseCase.getUpcomingDebitings(
                accountId
            )

            else -> Single.error(IllegalStateException("Feature is off"))
        }
    }

    /**
     * A null or empty label falls back to the amount's sign label.
     */
    private fun ValidUpcomingTransaction.toLightItem() = UpcomingLight(
        id,
        label?.takeIf { it.isNotEmpty() }?.fromText() ?: amount.signLabel(),
        ColoredAmount(
            amount,
            R.attr.upcomingAmountColor,
            R.attr.upcomingAmountAlternateColor,
            R.attr.upcomingAmountColor
        ),
        date.formatShort().fromText()
    )

    private fun ValidUpcomingTransaction.toUpcomingItem() = Upcoming(
        toLightItem(),
        R.drawable.ic_upcoming
    )

    /**
     * Every error becomes the same Error state, with no detail kept.
     */
    override suspend fun handleError(error: Throwable) = setState(Error)
}
