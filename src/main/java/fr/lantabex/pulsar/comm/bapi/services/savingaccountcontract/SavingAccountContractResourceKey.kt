package fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache key passed to andCache by SavingAccountContractApi; it holds no request data.
 */
enum class SavingAccountContractResourceKey : CachedResourceKey {
    LEP_DOCUMENT_COLLECTION_CHECK
}
