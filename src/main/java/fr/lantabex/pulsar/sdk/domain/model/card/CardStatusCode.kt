/*
 * Maps status codes to card statuses, each with an extendedEnabled flag that only ACTIVE,
 * IN_ALERT, LIMITED and LOCKED set to true.
 */
package fr.lantabex.pulsar.sdk.domain.model.card

internal enum class CardStatusCode(val code: String, val extendedEnabled: Boolean) {
    ACTIVE(code = "100", extendedEnabled = true),
    IN_ALERT(code = "110", extendedEnabled = true),
    LIMITED(code = "120", extendedEnabled = true),
    IN_OPPOSITION(code = "200", extendedEnabled = false),
    LOCKED(code = "300", extendedEnabled = true),
    SUSPENDED(code = "400", extendedEnabled = false),
    ORDERED(code = "500", extendedEnabled = false),
    SENT(code = "600", extendedEnabled = false),
    SENT_AGENCY(code = "700", extendedEnabled = false),
    BLOCKED(code = "900", extendedEnabled = false),
    ECARD(code = "ECB", extendedEnabled = false),
    UNKNOWN(code = "UNKNOWN", extendedEnabled = false);

    companion object {
        /**
         * Matching uses exact string equality, so a null, unlisted or differently cased code such
         * as "ecb" resolves to UNKNOWN, whose flag is false.
         */
        fun fromCode(code: String?): CardStatusCode =
            entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
