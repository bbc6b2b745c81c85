/*
 * Carries only the relationship identifier under the JSON key organisationRelationshipId, used for
 * reading and writing alike. It is not a data class, so equality is by reference.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class OrganisationRelationshipIdentificationBapi @JsonCreator constructor(
    @JsonProperty("organisationRelationshipId") @get:JsonProperty("organisationRelationshipId") val organisationRelationshipId: IdBapi?
) : HalResource()
