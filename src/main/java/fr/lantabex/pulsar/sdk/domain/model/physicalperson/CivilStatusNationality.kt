package fr.lantabex.pulsar.sdk.domain.model.physicalperson

/**
 * Nationality
 *
 * @param code code name
 */
enum class CivilStatusNationality(val code: String) {
    /**
     * Codes are uppercase two-letter strings. The BAPI constructor never fills nationality.
     */
    FRANCE(code = "FR"),
    ESPAGNE(code = "ES"),
}
