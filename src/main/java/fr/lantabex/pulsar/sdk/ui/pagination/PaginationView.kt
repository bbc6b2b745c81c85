package fr.lantabex.pulsar.sdk.ui.pagination

import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Pagination view
 *
 * @param T pagination presenter type
 */
interface PaginationView<T : PaginationPresenter<*>> : BaseView<T> {
    /**
     * Show pagination items
     *
     * @param items            items
     * @param shouldHideGlobalLoader true if should hide global loader
     */
    fun showPaginationItems(items: List<Any>, shouldHideGlobalLoader: Boolean = false)

    /**
     * Display error
     *
     * @param throwable throwable
     */
    fun displayPaginationError(throwable: Throwable? = null)

    /**
     * Empty state
     */
    fun showEmptyState()
}
