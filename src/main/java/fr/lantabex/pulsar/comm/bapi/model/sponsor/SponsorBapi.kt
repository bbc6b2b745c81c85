/*
 * Groups a sponsor's characteristics, identification, offer id and user id as Jackson reads them;
 * every property is nullable and defaults to null, so partial JSON still deserializes.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

class SponsorBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: SponsorCharacteristicsBapi? = null,
    @JsonProperty("identification") val identification: SponsorIdentificationBapi? = null,
    @JsonProperty("sponsorshipOfferId") val sponsorshipOfferId: String? = null,
    @JsonProperty("userId") val userId: IdentifierBapi? = null
)
