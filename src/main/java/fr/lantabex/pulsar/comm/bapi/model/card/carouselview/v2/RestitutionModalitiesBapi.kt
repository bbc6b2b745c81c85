/*
 * Holds four nullable indicators, the visualize and digital variants for CVx2 and PIN,
 * deserialized by Jackson through the annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RestitutionModalitiesBapi @JsonCreator constructor(
        @JsonProperty("visualizeCVx2Indicator") @get:JsonProperty("visualizeCVx2Indicator") val visualizeCVx2Indicator: Boolean? = null,
        @JsonProperty("visualizePINIndicator") @get:JsonProperty("visualizePINIndicator") val visualizePINIndicator: Boolean? = null,
        @JsonProperty("digitalCVx2Indicator") @get:JsonProperty("digitalCVx2Indicator") val digitalCVx2Indicator: Boolean? = null,
        @JsonProperty("digitalPINIndicator") @get:JsonProperty("digitalPINIndicator") val digitalPINIndicator: Boolean? = null
)
