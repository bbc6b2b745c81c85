package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Promo Segment DTO.
 */
class PromoSegmentDto @JsonCreator constructor(
        @JsonProperty("name") @get:JsonProperty("name") val name: String?
)
