/*
 * Pairs a card type with an optional visual id, null by default.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class CardVisual(val cardType: CardType, val visualId: String? = null)
