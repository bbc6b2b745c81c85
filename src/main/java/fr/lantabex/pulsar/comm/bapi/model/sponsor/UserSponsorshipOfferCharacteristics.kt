/*
 * Lists sponsorship offers for one user id; a missing sponsorshipOffer key gives a null list,
 * distinct from an empty one.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

class UserSponsorshipOfferCharacteristics @JsonCreator constructor(
    @JsonProperty("sponsorshipOffer") val sponsorshipOffer : List<SponsorshipOfferItemBapi>? = null,
    @JsonProperty("userId") val userId: IdentifierBapi? = null
)
