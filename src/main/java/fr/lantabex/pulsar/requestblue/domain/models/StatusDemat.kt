/*
 * Maps a string code to a transmission status; a code that matches no entry falls back to UNKNOWN.
 */
package fr.lantabex.pulsar.requestblue.domain.models

enum class StatusDemat(val code: String) {
    TRANSMITTED("T"),
    NOT_TRANSMISTTED("NT"),
    UNKNOWN("");

    companion object {
        fun fromCode(code: String): StatusDemat {
            return entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
