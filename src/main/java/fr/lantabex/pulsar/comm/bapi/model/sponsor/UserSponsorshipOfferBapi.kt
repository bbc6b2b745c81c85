/*
 * Pairs a user's sponsorship-offer characteristics with an interaction response; Jackson fills
 * both through the constructor, leaving null for missing keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

class UserSponsorshipOfferBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: UserSponsorshipOfferCharacteristics? = null,
    @JsonProperty("response") val response: InteractionResponseBapi? =  null
)
