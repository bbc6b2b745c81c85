/*
 * Per-id cache key for card item limit eligibility, where equal ids give equal keys.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class CardItemLimitEligibilityKey(private val id: String) : CardKey
