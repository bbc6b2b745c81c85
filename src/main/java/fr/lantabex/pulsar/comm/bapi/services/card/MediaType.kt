/*
 * Enumerates contact media kinds, each paired with a fixed string code.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

enum class MediaType (val code: String) {
    PHONE ("0"),
    MOBILE_PHONE ("1"),
    FAX ("2"),
    EMAIL ("3")
}
