/*
 * Holds one person as Jackson reads and writes it: identification, communication and group
 * memberships. Each property is bound to the JSON key of the same name on both the constructor
 * parameter and the getter, so reading and writing use the same names.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.person.GroupMembershipsItemBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A Kotlin caller who omits an argument gets a default-built identification and communication and
 * an empty membership list. An explicit null, such as a JSON null, stays null.
 */
data class PersonBapiV3 @JsonCreator() constructor(
    @param:JsonProperty("identification") @get:JsonProperty("identification")
    val identification: PersonIdentificationBapiV3? = PersonIdentificationBapiV3(),
    @param:JsonProperty("communication") @get:JsonProperty("communication")
    val communication: CommunicationBapiV3? = CommunicationBapiV3(),
    @param:JsonProperty("groupMembersShips") @get:JsonProperty("groupMembersShips")
    val groupMembersShips: List<GroupMembershipsItemBapi>? = emptyList()
) : HalSingleResource()
