/*
 * Maps one optional recommendationIndicator flag; a missing key gives null, which is distinct from
 * false.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RecommendationIndicatorBapi @JsonCreator constructor(
    @JsonProperty("recommendationIndicator") val recommendationIndicator: Boolean? = null,
)
