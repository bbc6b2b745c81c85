/*
 * Wraps the filter identifier that both SynthesisViewFilterBapi and
 * SynthesisViewFilterIdentityBapi hold.
 */
package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Built with no arguments, it holds a new IdBapi rather than null.
 */
data class SynthesisViewFilterIdentificationBapi @JsonCreator constructor(
    @JsonProperty("augmentedSynthesisViewFilterId")
    val augmentedSynthesisViewFilterId: IdBapi? = IdBapi()
)
