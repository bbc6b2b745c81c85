/*
 * Maps each status to its raw string value: service-level statuses repeat their own name, while
 * card states use single letters.
 */
package fr.lantabex.pulsar.cards.ui.model.mobpay

enum class MobPayStatus(val value: String) {
    SERVICE_AVAILABLE("SERVICE_AVAILABLE"),
    SERVICE_UNAVAILABLE("SERVICE_UNAVAILABLE"),
    PHONE_NUMBER_UNAVAILABLE("PHONE_NUMBER_UNAVAILABLE"),
    CREATED("C"),
    CARD_ACTIVATED("A"),
    SERVICE_PAYLIB_DISABLED("D"),
    CARD_DELETED("S"),
    UNKNOWN("UNKNOWN"),
    CARD_NOT_ENROLLED("")
}
