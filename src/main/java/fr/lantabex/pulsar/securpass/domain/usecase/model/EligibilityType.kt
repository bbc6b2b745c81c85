/*
 * Eligibility channel keyed by server code; fromServerCode returns UNDEFINED for null or unmatched
 * codes such as "3".
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

enum class EligibilityType(val value: String) {
    UNDEFINED("-1"),
    SELFCARE("0"),
    AGENCY("1"),
    OTP_MAIL("2");

    companion object {
        fun fromServerCode(serverCode: String?): EligibilityType {
            return entries.firstOrNull { it.value == serverCode } ?: UNDEFINED
        }
    }
}
