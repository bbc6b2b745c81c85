/*
 * MobPay cache key built from a digital card id, equal when ids match.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class MobPayCardKey(private val id: String) : MobPayKey
