package fr.lantabex.pulsar.comm.bapi.services.consentnotice

/**
 * Resource keys for consent notices; search is the only key defined.
 */
enum class ConsentNoticeResourceKey : ConsentNoticeKey {
    CONSENTNOTICES_SEARCH
}
