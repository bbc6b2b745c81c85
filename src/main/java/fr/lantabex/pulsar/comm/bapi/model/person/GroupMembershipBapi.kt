/*
 * Wraps a single groupMembership string in a HalSingleResource subclass; unlike most neighbouring
 * models, this property is non-nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class GroupMembershipBapi @JsonCreator constructor(
        @JsonProperty("groupMembership")
        val groupMembership: String = ""
) : HalSingleResource()
