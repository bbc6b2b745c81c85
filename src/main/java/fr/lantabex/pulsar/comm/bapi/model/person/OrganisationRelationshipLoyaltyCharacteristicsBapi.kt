/*
 * Holds a loyalty point count and the date it was last updated.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The point count is a Float, so fractional values are kept; the update date stays an unparsed
 * string.
 */
class OrganisationRelationshipLoyaltyCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("loyalityPointNumber") @get:JsonProperty("loyalityPointNumber") val loyalityPointNumber: Float?,
    @JsonProperty("loyalityPointUpdateDate") @get:JsonProperty("loyalityPointUpdateDate") val loyalityPointUpdateDate: String?
) : HalResource()
