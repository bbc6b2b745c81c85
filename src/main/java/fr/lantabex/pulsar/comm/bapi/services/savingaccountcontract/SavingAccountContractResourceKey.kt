package fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache keys of SavingAccountContractApi.
 */
enum class SavingAccountContractResourceKey : CachedResourceKey {
    LEP_DOCUMENT_COLLECTION_CHECK
}

/**
 * Key of the document-collection check of one LEP, so each bankCode and lepId pair caches separately.
 */
data class LepDocumentCollectionCheckKey(private val bankCode: String?, private val lepId: String?) : CachedResourceKey
