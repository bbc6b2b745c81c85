/*
 * A code and label pair mapped to JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both are mutable strings that default to null, and no code value is checked here.
 */
data class PeriodicityBapi @JsonCreator constructor(@JsonProperty("code") @get:JsonProperty("code") var code: String? = null,
                                                    @JsonProperty("label") @get:JsonProperty("label") var label: String? = null)
