package fr.lantabex.pulsar.coach.domain.usecase

import fr.lantabex.pulsar.sdk.utils.pagination.fetchPagesByIndex
import io.reactivex.rxjava3.core.Single

/**
 * Loads pages 0 up to [pageToLoad] (included) of a source that gives each page with the total item count.
 * For fetchPagesByIndex, a page says more pages exist while the items loaded so far are fewer than that total.
 * The result keeps the last page's total, which coach's count-based pagination reads.
 */
internal fun <T : Any> fetchPagesByTotal(
    pageToLoad: Int,
    fetchPage: (Int) -> Single<Pair<Int, List<T>>>
): Single<Pair<Int, List<T>>> = Single.defer {
    var loaded = 0
    var total = 0
    fetchPagesByIndex(pageToLoad) { page ->
        fetchPage(page).map { (count, items) ->
            loaded += items.size
            total = count
            hasMorePages(loaded, count) to items
        }
    }.map { (_, items) -> total to items }
}

/** More pages exist while the items loaded so far are fewer than the total. */
internal fun hasMorePages(loadedCount: Int, totalCount: Int) = loadedCount < totalCount
