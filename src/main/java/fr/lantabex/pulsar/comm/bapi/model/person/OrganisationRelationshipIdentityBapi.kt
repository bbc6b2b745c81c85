/*
 * Holds what the relationship points at: a person identifier, an organisation type and a nested
 * loyalty block, all nullable and mapped to fixed JSON keys in both directions.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Renaming these properties leaves the JSON keys untouched, since the annotations fix them.
 */
class OrganisationRelationshipIdentityBapi @JsonCreator constructor(
    @JsonProperty("personId") @get:JsonProperty("personId") val personId: IdBapi?,
    @JsonProperty("loyalityCharacteristics") @get:JsonProperty("loyalityCharacteristics") val loyalityCharacteristics: OrganisationRelationshipLoyaltyCharacteristicsBapi?,
    @JsonProperty("organisationType") @get:JsonProperty("organisationType") val organisationType: ShortTypologyBapi?
) : HalResource()
