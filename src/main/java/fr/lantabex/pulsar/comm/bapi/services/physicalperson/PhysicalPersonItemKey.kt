/*
 * Cache key for one person's v3 record, equal when bankCode and personId both match.
 */
package fr.lantabex.pulsar.comm.bapi.services.physicalperson

data class PhysicalPersonItemKey(private val bankCode: String, private val personId: String) : PhysicalPersonKey
