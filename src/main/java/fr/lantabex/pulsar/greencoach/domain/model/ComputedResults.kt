/*
 * Jackson model that pairs per-category totals with an overall "bilan" value; both are nullable,
 * with defaults of empty Categories and 0.0.
 */
package fr.lantabex.pulsar.greencoach.domain.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ComputedResults @JsonCreator constructor(

    @JsonProperty("categories")
    val categories: Categories? = Categories(),

    @JsonProperty("bilan")
    val bilan: Double? = 0.0
)
