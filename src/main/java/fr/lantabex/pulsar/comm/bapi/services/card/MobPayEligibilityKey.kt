/*
 * MobPay cache key built from an eligibility's card id, equal when ids match.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class MobPayEligibilityKey(private val id: String) : MobPayKey
