/*
 * Three payment states, with UNKNOWN available alongside ACTIVATED and BLOCKED.
 */
package fr.lantabex.pulsar.cards.domain.model.card

enum class AbroadPaymentStatus {
    UNKNOWN,
    ACTIVATED,
    BLOCKED,
}
