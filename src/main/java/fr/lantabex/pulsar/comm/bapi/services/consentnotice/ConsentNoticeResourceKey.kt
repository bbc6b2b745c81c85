package fr.lantabex.pulsar.comm.bapi.services.consentnotice

/**
 * Resource keys for consent notices.
 */
enum class ConsentNoticeResourceKey : ConsentNoticeKey {
    CONSENTNOTICES_SEARCH
}

/**
 * Key of the consent notice search of one person, so each bankCode and personId pair caches separately.
 */
data class ConsentNoticesSearchKey(private val bankCode: String, private val personId: String) : ConsentNoticeKey
