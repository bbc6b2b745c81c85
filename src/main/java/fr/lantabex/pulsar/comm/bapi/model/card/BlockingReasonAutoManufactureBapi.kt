/*
 * Holds a blocking-reason typology and an optional indicator flag, bound to JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class BlockingReasonAutoManufactureBapi @JsonCreator constructor(
    @JsonProperty("blockedReasonType") @get:JsonProperty("blockedReasonType") val blockingReason: ShortTypologyBapi? = null,
    @JsonProperty("indicator") val indicator: Boolean? = null
)
