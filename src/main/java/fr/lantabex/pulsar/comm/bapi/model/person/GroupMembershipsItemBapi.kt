package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Decrit l'appartenance à un groupe
 *
 * @param groupMembership l'appartenance à un groupe
 */
data class GroupMembershipsItemBapi (
    @get:JsonProperty("groupMembership")
    @param:JsonProperty("groupMembership")
    val groupMembership: ShortTypologyBapi? = ShortTypologyBapi("", "")
)
