/*
 * Carries a sponsor's status flag, dates, message and link from JSON; each field is null when its
 * key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.HrefBapi

/**
 * Dates are kept as unparsed strings; nothing here checks their format or order.
 */
class SponsorCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("activeIndicator") val activeIndicator: Boolean? = null,
    @JsonProperty("createDate") val createDate: String? = null,
    @JsonProperty("endDate") val endDate: String? = null,
    @JsonProperty("message") val message: String? = null ,
    @JsonProperty("sponsorUrl") val sponsorUrl: HrefBapi? = null
)
