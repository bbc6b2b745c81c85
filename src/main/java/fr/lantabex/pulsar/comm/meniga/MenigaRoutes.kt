/*
 * Names the Meniga REST endpoints as RouteKey values. The paths themselves live in routePaths,
 * which has exactly one entry for every constant here.
 */
package fr.lantabex.pulsar.comm.meniga

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Différentes routes API REST de la partie Meniga.
 *
 */
@Suppress("EnumEntryName")
enum class MenigaRoutes : RouteKey {

    ACCOUNTS,

    ACCOUNTS_HISTORY,

    TRANSACTIONS,

    TRANSACTIONS_ID,

    TRANSACTIONS_SUGGESTIONS,

    TRANSACTIONS_SERIES,

    TRANSACTIONS_COMMENTS,

    TRANSACTIONS_COMMENTS_ID,

    TRANSACTIONS_RULES,

    TRANSACTION_USER_DATA,

    ORGANIZATIONS,

    CATEGORIES,

    SYNC,

    SYNC_REALM,

    SYNC_REALMS,

    SYNC_REALM_SOURCES,

    SYNC_REALMS_ACCOUNTS,

    AGGREGATION_TERMS,

    AGGREGATION_VALIDATE_TERMS,

    SYNC_REALMS_ACCOUNTS_AUTHORIZE,

    UPCOMING_TRANSACTIONS,

    SYNC_USER,

    SYNC_CONFIG,

    /**
     * Maps to the same path template as SYNC_REALMS_ACCOUNTS, so the two differ only by key.
     */
    SYNC_ACCOUNT,

    MERCHANTS_TOP,

    USER_EVENTS_NOTIFICATIONS_SUBSCRIPTIONS_DETAILS,

    TAGS_POPULAR;
}
