/*
 * Lists the subscription states, each with a one-letter code.
 */
package fr.lantabex.pulsar.digitalbox.domain.model.enums

enum class DigitalBoxSubscriptionEnum(val code: String) {
    SUBSCRIBED("S"),
    CLOSED("C"),
    NOT_SUBSCRIBED("N")
}
