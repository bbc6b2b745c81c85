/*
 * Names the three enrolment kinds as constants: CARD, OTP_MAIL and AGENCY.
 */
package fr.lantabex.pulsar.securpass.ui.card

enum class EnrolmentType {
    CARD,
    OTP_MAIL,
    AGENCY
}
