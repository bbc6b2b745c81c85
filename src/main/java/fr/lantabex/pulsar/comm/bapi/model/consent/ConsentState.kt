/*
 * Maps consent state codes to enum entries.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

enum class ConsentState(val code: String) {
    ACTIVE("Active"),
    REVOKE("Revoke"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or "active" gives UNKNOWN.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: UNKNOWN
    }
}
