/*
 * Wraps the sponsor identifier string; Jackson leaves it null when sponsorId is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class SponsorIdentificationBapi @JsonCreator constructor(
    @JsonProperty("sponsorId") val sponsorId: String? = null
)
