/*
 * Top-level response body for reading an e-card, carrying one ECardReadingBapi under the JSON key
 * reading.
 */
package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A response without that key yields a null reading.
 */
class ECardReadingResponseBapi @JsonCreator constructor(
        @JsonProperty("reading") @get:JsonProperty("reading") val reading: ECardReadingBapi? = null
) : HalSingleResource()
