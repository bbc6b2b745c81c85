/*
 * Per-id cache key for permanent limit eligibility, where the private id still drives equality.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class CardPermanentItemLimitEligibilityKey(private val id: String) : CardKey
