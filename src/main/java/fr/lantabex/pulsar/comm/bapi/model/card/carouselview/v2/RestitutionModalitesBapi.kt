/*
 * Immutable Jackson-built value holding four nullable Boolean indicators, which pair visualize and
 * digital variants for CVx2 and for PIN.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * There are no defaults, so a missing key yields null rather than false.
 */
data class RestitutionModalitesBapi
@JsonCreator
constructor(
    @JsonProperty("visualizeCVx2Indicator") val visualizeCVx2Indicator: Boolean?,
    @JsonProperty("visualizePINIndicator") val visualizePINIndicator: Boolean?,
    @JsonProperty("digitalCVx2Indicator") val digitalCVx2Indicator: Boolean?,
    @JsonProperty("digitalPINIndicator") val digitalPINIndicator: Boolean?
)
