package fr.lantabex.pulsar.sdk.utils.pagination

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Loads pages 0 up to [pageToLoad] (included) one after the other with [fetchPage] and joins their items in
 * page order. The flag of the last page loaded tells whether more pages exist; with no page to
 * load (a negative index) it is false and the list is empty.
 */
fun <T : Any> fetchPagesByIndex(
    pageToLoad: Int,
    fetchPage: (Int) -> Single<Pair<Boolean, List<T>>>
): Single<Pair<Boolean, List<T>>> =
    Observable.range(0, (pageToLoad + 1).coerceAtLeast(0))
        .concatMapSingle { pageNumber -> fetchPage(pageNumber) }
        .toList()
        .map { pages ->
            Pair(pages.lastOrNull()?.first ?: false, pages.flatMap { it.second })
        }
