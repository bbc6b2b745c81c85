/*
 * Loads pages 0 through upToPage and combines them into one Single that holds the last page's key
 * and every page's items. The generic fetchPages does the work, the Boolean and Int overloads only
 * supply its starting pair, and mergeNewPages drops already-seen items when merging is on.
 */
package fr.lantabex.pulsar.sdk.utils.pagination

import io.reactivex.rxjava3.core.Single

fun <K, T : Paginable<K>> fetchPages(
    upToPage: Int,
    withMerge: Boolean,
    initial: Pair<K, List<T>>,
    getPage: (Int) -> Single<Pair<K, List<T>>>
): Single<Pair<K, List<T>>> {

    // getPage is called for every index before anything runs; a negative upToPage gives an empty
    // range, so the result is just initial.
    val pages = (0..upToPage).map { getPage(it) }
    return pages.fold(
        Single.just(initial),
        { l1, l2 ->
            Single.zip(l1, l2, { all, new ->
                Pair(new.first, if (withMerge) {
                    mergeNewPages(all.second, new.second)
                } else {
                    all.second + new.second
                })
            })
        }
    )
}

/**
 * Both overloads erase to the same JVM signature, so each needs its own JvmName.
 */
@JvmName("fetchPages1")
fun <T : Paginable<Boolean>> fetchPages(
    upToPage: Int,
    withMerge: Boolean = true,
    getPage: (Int) -> Single<Pair<Boolean, List<T>>>
): Single<Pair<Boolean, List<T>>> {

    return fetchPages(
        upToPage,
        withMerge,
        Pair(false, emptyList<T>()),
        getPage
    )
}

@JvmName("fetchPages2")
fun <T : Paginable<Int>> fetchPages(
    upToPage: Int,
    withMerge: Boolean = true,
    getPage: (Int) -> Single<Pair<Int, List<T>>>
): Single<Pair<Int, List<T>>> {

    return fetchPages(
        upToPage,
        withMerge,
        Pair(0, emptyList<T>()),
        getPage
    )
}

fun <T : Paginable<Any?>> mergeNewPages(l1: List<T>, l2: List<T>): List<T> {
    // Example: keys [1, 2] then [2, 3] give [1, 2, 3]; duplicates inside l1 or inside l2 alone are
    // kept.
    val prevKeys = l1.map(Paginable<Any?>::key)
    val newPage = l2.filter { it.key !in prevKeys }
    return l1 + newPage
}
