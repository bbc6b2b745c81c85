package fr.lantabex.pulsar.sdk.ui.pagination

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

/**
 * Abstract pagination presenter
 *
 * @param V view type
 * @param T data type
 * @param M metadata type
 * @property pageSize size of a page
 */
abstract class AbstractPaginationPresenter< V : PaginationView<*>, T, M>(
    scheduler: SchedulerProvider,
    protected val pageSize: Int,
) : AbstractPresenter<V>(scheduler) {

    /**
     * Metadata
     */
    protected var metadata: M? = null

    /**
     * Total count
     */
    protected val totalCount: Int = 0

    /**
     * Loaded count
     */
    private var loadedCount: Int = 0

    /**
     * Page index
     */
    protected var pageIndex = 0
        private set

    /**
     * Items
     */
    protected var items: List<Any> = emptyList()

    /**
     * True until a page has been displayed since the last reset
     */
    protected var isHasMore = true

    /**
     * Loaded items
     */
    open fun getLoadedItems(): List<Any> = emptyList()

    /**
     * Extra loaded items
     */
    open fun getExtraItems(): List<Any> = emptyList()

    /**
     * Set loaded count
     * @param count count
     */
    protected fun setLoadedCount(count: Int) {
        loadedCount = count
    }

    /**
     * Create request
     * @return request
     */
    abstract fun createRequest(): Single<Pair<M, List<T>>>?

    /**
     * Build UI models
     * @param items items
     * @param metadata metadata
     * @return UI models
     */
    abstract fun buildUiModels(items: List<T>, metadata: M?): List<Any>?

    /**
     * On before load
     */
    abstract fun onBeforeLoad()

    /**
     * Load condition
     * @return function to determine if a page should be loaded
     */
    abstract fun loadCondition(): (M?, Int, Int, Int) -> Boolean

    /**
     * Load page
     */
    protected fun loadPage() {
        // A null request becomes an error, so the error path runs and shows a pagination error.
        val request: Single<Pair<M, List<T>>> = createRequest() ?: Single.error(IllegalStateException())
        request.handleSubscription(
            {
                val items = it.second
                val metadata = it.first
                val uiItems: List<Any>? = buildUiModels(items, metadata)
                // Null UI models count as an error. An empty list shows the empty state and leaves
                // metadata, items and loaded count unchanged.
                if (uiItems == null) {
                    showError(Throwable("Null UiModel"))
                } else if (uiItems.isEmpty()) {
                    showEmptyState()
                } else {
                    setLoadedCount(items.size)
                    this.metadata = metadata
                    // Previously loaded items come before the new page, and extra items come after
                    // it.
                    this.items = getLoadedItems() + uiItems + getExtraItems()
                    // The global loader is hidden only for the first page displayed after a reset.
                    // Later pages pass false.
                    view.showPaginationItems(items = this.items, shouldHideGlobalLoader = isHasMore)
                    isHasMore = false
                }
            },
            { throwable ->
                Timber.e(throwable, "Error in pagination")
                showError(throwable)
            },
        )
    }

    /**
     * Show error
     * @param throwable throwable
     */
    open fun showError(throwable: Throwable) {
        view.displayPaginationError(throwable)
    }

    /**
     * Show empty state
     */
    open fun showEmptyState() {
        view.showEmptyState()
    }

    /**
     * Reset
     */
    fun reset() {
        isHasMore = true
        pageIndex = 0
        loadedCount = 0
    }

    /**
     * Load next page
     * @param forceLoad force load
     */
    fun loadNextPage(forceLoad: Boolean = false) {
        if (createRequest() == null) {
            return
        }
        // forceLoad skips the subclass condition but not the null-request check above.
        if (!forceLoad && !loadCondition().invoke(metadata, loadedCount, pageSize, pageIndex)) {
            return
        }
        onBeforeLoad()
        // The index advances before the request and is not rolled back if the request fails.
        pageIndex += 1
        loadPage()
    }

    /**
     * Loads only if the total exceeds the loaded count and the loaded count exactly fills the
     * pages so far. E.g. pageSize 20 and pageToLoad 1 need exactly 40 loaded and a total above 40.
     * A null total counts as zero, so it never loads.
     */
    companion object {
        /**
         * Load next page condition
         * @param numberOfItemsToLoad number of items to load
         * @param numberOfItemsAlreadyLoaded number of items already loaded
         * @param pageSize page size
         * @param pageToLoad page to load
         * @return true if a page should be load
         */
        fun shouldLoadNextPage(
            numberOfItemsToLoad: Int?,
            numberOfItemsAlreadyLoaded: Int,
            pageSize: Int,
            pageToLoad: Int,
        ): Boolean = numberOfItemsToLoad.orZero() > numberOfItemsAlreadyLoaded &&
                numberOfItemsAlreadyLoaded == pageSize * (pageToLoad + 1)
    }
}
