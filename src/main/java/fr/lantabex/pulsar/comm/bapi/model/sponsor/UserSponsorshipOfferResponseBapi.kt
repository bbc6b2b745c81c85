/*
 * Response wrapping a user's sponsorship offer under the key userSponsorshipOffer, extending
 * HalSingleResource; the payload is null when the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class UserSponsorshipOfferResponseBapi @JsonCreator constructor(
    @JsonProperty("userSponsorshipOffer") val userSponsorshipOffer: UserSponsorshipOfferBapi? = null,
) : HalSingleResource()
