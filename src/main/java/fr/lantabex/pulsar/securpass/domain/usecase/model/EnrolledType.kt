/*
 * Maps an enrolment code to CARD or OTP_MAIL; fromCode returns null, not a default, for an
 * unmatched code.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

enum class EnrolledType(val code: String) {
    CARD("0"),
    OTP_MAIL("1");

    companion object {
        fun fromCode(code: String): EnrolledType? {
            return entries.firstOrNull { it.code.equals(code, true) }
        }
    }
}
