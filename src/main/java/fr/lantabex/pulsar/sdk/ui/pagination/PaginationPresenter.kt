/*
 * Presenter contract adding a next-page request, with forceLoad defaulting to false.
 */
package fr.lantabex.pulsar.sdk.ui.pagination

import fr.lantabex.pulsar.sdk.ui.BasePresenter

/**
 * Pagination presenter
 */
interface PaginationPresenter<T> : BasePresenter<T> {
    fun loadNextPage(forceLoad : Boolean = false)
}
