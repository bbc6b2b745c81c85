/*
 * Describes one sponsorship offer: active flag, identifier, and separate reward amounts for
 * sponsor and sponsored party, all nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Not a data class, so equality is by reference.
 */
class SponsorshipOfferItemBapi @JsonCreator constructor(
    @JsonProperty("activeIndicator") val activeIndicator: Boolean? = null,
    @JsonProperty("sponsorReward") val sponsorReward: AmountBapi? = null,
    @JsonProperty("sponsoredReward") val sponsoredReward: AmountBapi? = null,
    @JsonProperty("sponsorshipOfferId") val sponsorshipOfferId: String? = null
)
