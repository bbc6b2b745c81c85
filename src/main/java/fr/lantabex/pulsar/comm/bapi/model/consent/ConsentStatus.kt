/*
 * Pairs numeric-string consent status codes with French display labels.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

/**
 * UNKNOWN has the empty code, so fromCode("") gives UNKNOWN, while null or "5" gives NO_RESPONSE.
 */
enum class ConsentStatus(val code: String, val label: String) {
    YES("1", "Oui"),
    NO("2", "Non"),
    NO_RESPONSE("3", "Sollicité mais non répondu"),
    IN_PROGRESS("4", "En cours"),
    UNKNOWN("", "");

    companion object {
        // Unmatched codes are treated as unanswered.
        fun fromCode(code: String?) = entries.find { it.code == code } ?: NO_RESPONSE
    }
}
