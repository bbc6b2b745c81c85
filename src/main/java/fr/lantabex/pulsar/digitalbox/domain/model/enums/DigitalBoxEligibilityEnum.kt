/*
 * Lists the eligibility outcomes, each with its code string.
 */
package fr.lantabex.pulsar.digitalbox.domain.model.enums

enum class DigitalBoxEligibilityEnum(val code: String) {
    AUTHORIZED("OK"),
    NOT_AUTHORIZED("ELG-NELNSO"),
    AUTHORIZED_NOT_SUBSCRIBED("ELG-OELNSO")
}
