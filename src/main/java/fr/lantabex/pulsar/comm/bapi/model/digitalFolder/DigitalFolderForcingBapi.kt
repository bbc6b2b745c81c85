/*
 * Holds a forcing entry read from or written to JSON: two optional Boolean flags and an optional
 * comment, each null when its key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class DigitalFolderForcingBapi @JsonCreator constructor(
        @JsonProperty("compatibilityIndicator") val compatibilityIndicator: Boolean? = null,
        @JsonProperty("indicator") val indicator: Boolean? = null,
        @JsonProperty("comment") val comment: String? = null
)
