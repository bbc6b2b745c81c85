/*
 * Cache key for one person's client-knowledge view, compared by both ids.
 */
package fr.lantabex.pulsar.comm.bapi.services.physicalperson

data class PhysicalPersonKnowledgeItemKey(private val bankCode: String, private val personId: String) : PhysicalPersonKey
