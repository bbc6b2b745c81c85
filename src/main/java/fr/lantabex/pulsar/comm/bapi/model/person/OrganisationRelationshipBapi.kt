/*
 * Groups an organisation relationship's identification and identity blocks into one Jackson-mapped
 * data class; both blocks are nullable, so callers must handle either being missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class OrganisationRelationshipBapi @JsonCreator constructor(
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: OrganisationRelationshipIdentificationBapi?,
    @JsonProperty("identity") @get:JsonProperty("identity") val identity: OrganisationRelationshipIdentityBapi?
) : HalResource()
