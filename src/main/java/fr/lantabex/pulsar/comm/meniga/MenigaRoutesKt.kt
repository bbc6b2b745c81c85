/*
 * Maps every MenigaRoutes constant to a relative path template under the same user API prefix,
 * with placeholders in String.format syntax for path arguments. JvmName keeps the Java facade
 * class named MenigaRoutesKt, since this file's own name would otherwise give MenigaRoutesKtKt.
 */
@file:JvmName("MenigaRoutesKt")

package fr.lantabex.pulsar.comm.meniga

/**
 * Placeholders are filled in order. For example, ACCOUNTS_HISTORY with "42" gives
 * "/pfm/user/v1.1/accounts/42/history", and TRANSACTIONS_COMMENTS_ID takes the transaction id and
 * then the comment id. SYNC_USER uses %d, so with String.format it needs an integer argument.
 * SYNC_REALMS has no placeholder because its realm segment is fixed in the path.
 */
val routePaths = mapOf(
    MenigaRoutes.ACCOUNTS to "/pfm/user/v1.1/accounts",
    MenigaRoutes.ACCOUNTS_HISTORY to "/pfm/user/v1.1/accounts/%s/history",
    MenigaRoutes.TRANSACTIONS to "/pfm/user/v1.1/transactions",
    MenigaRoutes.TRANSACTIONS_ID to "/pfm/user/v1.1/transactions/%s",
    MenigaRoutes.TRANSACTIONS_SUGGESTIONS to "/pfm/user/v1.1/transactions/suggestions",
    MenigaRoutes.TRANSACTIONS_SERIES to "/pfm/user/v1.1/transactions/series",
    MenigaRoutes.TRANSACTIONS_COMMENTS to "/pfm/user/v1.1/transactions/%s/comments",
    MenigaRoutes.TRANSACTIONS_COMMENTS_ID to "/pfm/user/v1.1/transactions/%s/comments/%s",
    MenigaRoutes.TRANSACTIONS_RULES to "/pfm/user/v1.1/transactions/rules/%s",
    MenigaRoutes.TRANSACTION_USER_DATA to "/pfm/user/v1.1/transactions/%s/userData",
    MenigaRoutes.ORGANIZATIONS to "/pfm/user/v1.1/organizations",
    MenigaRoutes.CATEGORIES to "/pfm/user/v1.1/categories",
    MenigaRoutes.SYNC to "/pfm/user/v1.1/sync",
    MenigaRoutes.SYNC_REALM to "/pfm/user/v1.1/sync/realm/%s",
    MenigaRoutes.SYNC_REALMS to "/pfm/user/v1.1/sync/realm/50/auth",
    MenigaRoutes.SYNC_REALM_SOURCES to "/pfm/user/v1.1/sync/realm/%s/sources",
    MenigaRoutes.SYNC_REALMS_ACCOUNTS to "/pfm/user/v1.1/sync/accounts/%s",
    MenigaRoutes.SYNC_REALMS_ACCOUNTS_AUTHORIZE to "/pfm/user/v1.1/sync/accounts/%s/authorize",
    MenigaRoutes.AGGREGATION_TERMS to "/pfm/user/v1.1/terms",
    MenigaRoutes.AGGREGATION_VALIDATE_TERMS to "/pfm/user/v1.1/terms/%s/accept",
    MenigaRoutes.UPCOMING_TRANSACTIONS to "/pfm/user/v1.1/upcoming",
    MenigaRoutes.SYNC_USER to "/pfm/user/v1.1/sync/user/%d",
    MenigaRoutes.SYNC_CONFIG to "/pfm/user/v1.1/sync/config",
    MenigaRoutes.SYNC_ACCOUNT to "/pfm/user/v1.1/sync/accounts/%s",
    MenigaRoutes.MERCHANTS_TOP to "/pfm/user/v1.1/merchants/top",
    MenigaRoutes.USER_EVENTS_NOTIFICATIONS_SUBSCRIPTIONS_DETAILS to "/pfm/user/v1.1/userevents/subscription/details",
    MenigaRoutes.TAGS_POPULAR to "/pfm/user/v1.1/tags/popular"
)
