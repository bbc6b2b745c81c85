package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * BAPI : variable utile du client (personne).
 */
data class PersonIdentifierBapi @JsonCreator constructor(
    @JsonProperty("identification") val identification: IdentificationBapi? = null,
    @JsonProperty("communication") val communication: CommunicationBapi? = null,
    @JsonProperty("groupMemberships") val groupMemberships: List<GroupMembershipBapi> = emptyList()
) : HalSingleResource()
