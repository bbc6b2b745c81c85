/*
 * Groups a filter's identification and identity blocks, both nullable, for JSON mapping.
 */
package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Neither property has a default, so Kotlin code must pass both.
 */
data class SynthesisViewFilterBapi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: SynthesisViewFilterIdentificationBapi?,
    @JsonProperty("identity")
    val identity: SynthesisViewFilterIdentityBapi?
)
