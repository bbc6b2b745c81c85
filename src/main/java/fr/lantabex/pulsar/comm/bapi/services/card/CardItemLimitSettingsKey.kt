/*
 * Cache key for a card's limit settings, compared by cardId through data class equality.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class CardItemLimitSettingsKey(private val cardId: String) : CardKey
