/*
 * Variant of RemotePaymentEntity carrying a single required blocked flag.
 */
package fr.lantabex.pulsar.cards.domain.model.card

data class StatusRemotePaymentEntity(
    val blocked: Boolean
) : RemotePaymentEntity()
