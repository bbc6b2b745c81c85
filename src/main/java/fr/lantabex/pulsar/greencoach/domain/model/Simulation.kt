/*
 * Jackson model for one simulation entry, which wraps its nullable computed results and defaults
 * to an empty ComputedResults.
 */
package fr.lantabex.pulsar.greencoach.domain.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Simulation @JsonCreator constructor(
    @JsonProperty("computedResults")
    val computedResults: ComputedResults? = ComputedResults()
)
