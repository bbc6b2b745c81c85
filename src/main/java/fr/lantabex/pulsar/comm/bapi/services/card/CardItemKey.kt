/*
 * Cache key for one card item, equal to another whenever the ids match.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class CardItemKey(private val id: String) : CardKey
