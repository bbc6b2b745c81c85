/*
 * Holds an entity code and an id as a plain value that implements CoreId.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.CoreId

data class IdModel(override val entityCode: String, override val id: String) : CoreId
