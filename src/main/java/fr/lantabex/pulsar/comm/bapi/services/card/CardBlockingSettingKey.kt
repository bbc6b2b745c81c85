/*
 * Cache key per card id, where data class equality makes equal ids one key.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

data class CardBlockingSettingKey(private val cardId: String) : CardKey
