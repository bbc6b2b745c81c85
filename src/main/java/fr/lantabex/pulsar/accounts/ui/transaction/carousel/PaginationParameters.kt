/*
 * Groups three pagination counts: items already loaded, maximum to load, page size.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel

data class PaginationParameters(
    val numberOfItemsAlreadyLoaded: Int,
    val maxNumberOfItemsToLoad: Int,
    val pageSize: Int
)
