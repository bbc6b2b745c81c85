/*
 * Holds one optional ineligibility reason type, bound to the JSON property of the same name for
 * both reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ReasonTypeBapi @JsonCreator constructor(
    @JsonProperty("ineligibilityReasonType")
    @get:JsonProperty("ineligibilityReasonType")
    val ineligibilityReasonType: IneligibilityReasonTypeBapi? = null
)
