package fr.lantabex.pulsar.sdk.ui.pagination

/**
 * Pagination
 */
interface Pagination {

    /**
     * Page index
     */
    var pageIndex: Int

    /**
     * Has more
     */
    fun hasMore(): Boolean

    /**
     * Load next page
     * @param forceLoad force load
     */
    fun loadNextPage(forceLoad: Boolean = false) {
        // forceLoad loads even when hasMore is false. pageIndex is incremented before loadPage
        // runs.
        if (hasMore() || forceLoad) {
            pageIndex++
            loadPage()
        }
    }

    /**
     * Load page
     */
    fun loadPage()
}
