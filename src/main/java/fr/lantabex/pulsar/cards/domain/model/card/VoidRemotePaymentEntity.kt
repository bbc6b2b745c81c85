/*
 * Field-less singleton variant of RemotePaymentEntity, unlike the variant that carries a blocked
 * flag.
 */
package fr.lantabex.pulsar.cards.domain.model.card

object VoidRemotePaymentEntity : RemotePaymentEntity()
