package fr.lantabex.pulsar.cards.domain.model.card

/**
 * Entity that corresponds to the remote payment settings of a card.
 *
 */
sealed class RemotePaymentEntity
