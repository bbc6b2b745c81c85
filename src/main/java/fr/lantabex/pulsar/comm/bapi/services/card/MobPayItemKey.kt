/*
 * Fallback MobPay cache key holding the string form of any other child.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class MobPayItemKey(private val id: String) : MobPayKey
