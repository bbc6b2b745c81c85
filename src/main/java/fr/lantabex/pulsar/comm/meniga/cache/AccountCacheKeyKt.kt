/*
 * Extension functions on CacheManager that drop cached entries after a data change. Each one
 * passes invalidateCache a predicate that picks keys by type, by enum constant, or by a query on a
 * TransactionRequestKey, and some of them also pass invalidateChildren = false.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.myapi.services.mycontract.MyContractResourceKey

/**
 * Runs in two passes: this predicate first, then invalidateCoachCache with its own predicate and
 * flags.
 */
fun CacheManager.invalidateAccountCache() {
    invalidateCache(predicate = {
        it == AccountsCollectionKey.ACCOUNTS_LIST ||
                it is TransactionsRelatedCacheKey ||
                it is MyContractResourceKey ||
                it is ContractResourceKey
    })
    invalidateCoachCache()
}

fun CacheManager.invalidateCacheOnCategoryChanged() {
    // && binds tighter than ||, so a TransactionRequestKey matches only when hasCategoryFilter()
    // is true, while TopCategoriesKey and CoachCacheKey always match.
    invalidateCache(
        invalidateChildren = false,
        predicate = {
            it is TopCategoriesKey || it is CoachCacheKey || it is TransactionRequestKey && it.hasCategoryFilter()
        }
    )
}

fun CacheManager.invalidateCacheOnSalaryDateChanged() {
    invalidateCache(
        predicate = {
            it is TopCategoriesKey || it is BalanceKey || it is AccountHistory
        }
    )
}

fun CacheManager.invalidateFlagsCache() {
    invalidateCache(
        invalidateChildren = false,
        predicate = { it is TransactionRequestKey && it.hasFlagState() }
    )
}

fun CacheManager.invalidateTagsCache() {
    invalidateCache(
        invalidateChildren = false,
        predicate = { it is TransactionRequestKey && it.hasTags() || it == AccountsCollectionKey.TAGS_POPULAR ||
            it == AccountsCollectionKey.TAGS_POPULAR_PRO }
    )
}
