/*
 * Fixed cache keys for transfer data that need no parameters; keys needing ids or paging are data
 * classes instead.
 */
package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Transfer  resource keys
 *
 */
enum class TransferResourceKey : CachedResourceKey {
    TRANSFER_ACCOUNT_DEBIT_LIST,
    TRANSFER_ACCOUNT_CREDIT_LIST,
    TRANSFER_DEBTOR_SETTINGS_LIST,
    TRANSFER_RECALL_LIST,
    TRANSFER_CURRENCIES_LIST,
    TRANSFER_TEMPLATES,
    TRANSFER_ALLOWED_COUNTRY_CODE_LIST
}
