/*
 * Drives a carousel of transaction details that grows page by page as the user nears the end.
 * start registers a cache callback and loads the current page, and stop unregisters it. onResume
 * reloads when the cache helper has matched. Subclasses supply fetchPage and isDisplayable.
 * loadPage maps the results to TransactionId items and picks a position, and onPageSelected
 * decides when to request the next page.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionDetailsUIModel.TransactionId
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselContract.Presenter
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselContract.View
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.utils.CacheCallBackHelper
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.TransactionRequestKey
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

abstract class TransactionsCarouselPresenter(
    scheduler: SchedulerProvider,
    private val transactionIdSelected: Int,
    numberOfItemsAlreadyLoaded: Int,
    private val maxNumberOfItemsToLoad: Int,
    private val pageSize: Int,
    private val cacheManager: CacheManager
): AbstractPresenter<View>(scheduler), Presenter {

    abstract fun fetchPage(pageToLoad: Int): Single<List<Transaction>>

    abstract fun isDisplayable(transaction: Transaction): Boolean

    companion object {
        /**
         * How near the end, in items, the selected page must be before the next page is requested.
         */
        private const val PREVIEW_ITEM_COUNT: Int = 10
    }

    private var loading: Boolean = false
    private var endMessagePending: Boolean = false
    private var loadedItemCount: Int = numberOfItemsAlreadyLoaded
    private var transactions: List<TransactionDetailsUIModel> = listOf()
    /**
     * Stays -1 until the first successful load picks a position; afterwards it is the last
     * selected page, which onResume reuses.
     */
    private var selectedPosition: Int = -1
    /**
     * Zero-based page already covered: 30 loaded with pageSize 25 gives (30-1)/25 = 1, 25 loaded
     * gives 0, and 0 loaded gives -1/25, which truncates to 0.
     */
    private var currentPage: Int = (numberOfItemsAlreadyLoaded - 1) / pageSize

    /**
     * The predicate accepts only TransactionRequestKey instances that have a category filter;
     * onResume reads and resets the matched flag.
     */
    private val cacheHelper = CacheCallBackHelper { requestKey ->
        requestKey is TransactionRequestKey && requestKey.hasCategoryFilter()
    }

    override fun start() {
        super.start()

        cacheManager.registerCallback(cacheHelper)

        view.showLoading()
        loadPage()
    }

    override fun onResume() {
        if (cacheHelper.matched) {
            cacheHelper.reset()
            view.showLoading()
            // Restores the page the user was on instead of searching for the initial transaction
            // again.
            loadPage(selectedPosition)
        }
    }

    override fun stop() {
        super.stop()

        cacheManager.unregisterCallback(cacheHelper)
    }

    private fun loadPage(positionToSelect: Int? = null) {
        fetchPage(currentPage).handleSubscription(
            onSuccess = {
                if (it.isEmpty()) {
                    view.close()
                }

                loading = false
                val ids = convertToTransactionIds(it)
                if (ids == null) {
                    showError()
                } else {
                    // The fetched list replaces the whole list, so each fetch is treated as
                    // covering every page up to currentPage.
                    loadedItemCount = ids.size
                    transactions = ids

                    // On the first load, looks up the requested transaction. A missing id gives
                    // -1, which takeIf turns into null before orZero, and the result is kept in
                    // selectedPosition.
                    val position = if (selectedPosition == -1) {
                        transactions
                            .filterIsInstance<TransactionId>()
                            .indexOfFirst { item -> item.transactionId == transactionIdSelected }
                            .takeIf { it != -1 }
                            .orZero()
                            .also {
                                selectedPosition = it
                            }
                    } else {
                        positionToSelect
                    }

                    view.showItems(transactions, position)
                }
            },
            onError = {
                loading = false
                showError()
            }
        )
    }

    private fun convertToTransactionIds(transactions: List<Transaction>): List<TransactionId>? {
        // This is all-or-nothing: an item with no id, or one that is not displayable, drops out,
        // and the size check then rejects the whole list. An empty input returns an empty list,
        // not null.
        val ids = transactions
            .mapNotNull {
                val id = it.id
                if (id != null && isDisplayable(it)) {
                    TransactionId(id)
                } else null
            }

        return if (ids.size == transactions.size) {
            ids
        } else {
            null
        }
    }

    private fun showError() {
        // Shows the previous list again without a Loader item and holds back the end-of-list
        // message until the last item is reached.
        view.showItems(transactions)

        endMessagePending = true
    }

    override fun onPageSelected(position: Int) {
        selectedPosition = position

        // With 25 items and PREVIEW_ITEM_COUNT 10, the threshold is 14, so index 14 or later
        // qualifies.
        val needsToLoad = position >= transactions.size - PREVIEW_ITEM_COUNT - 1

        // Only a full page suggests there is more data: with pageSize 25 on page 0, 25 loaded
        // passes and 20 does not.
        val isFullfill = loadedItemCount == (pageSize * (currentPage + 1))
        val hasMoreItems = maxNumberOfItemsToLoad > loadedItemCount
        // The loading flag blocks a second request while one is in flight; both loadPage callbacks
        // clear it.
        if (needsToLoad && isFullfill && hasMoreItems && !loading) {
            loading = true

            view.showItems(transactions + TransactionDetailsUIModel.Loader)
            loadNextPage()
        }

        // The Loader sits at index transactions.size, so swiping onto it scrolls back to the last
        // real item.
        if (loading && selectedPosition == transactions.size) {
            view.scrollToPosition(selectedPosition - 1)
        }

        // Shown only once, after a failed load, when the user reaches the last loaded item.
        if (endMessagePending && selectedPosition == transactions.size - 1) {
            endMessagePending = false
            view.showMessage(fromResources(R.string.j6))
        }
    }

    private fun loadNextPage() {
        currentPage++

        loadPage()
    }

}
