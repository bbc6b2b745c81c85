/*
 * Per-category Double totals that Jackson binds from JSON, each with a Kotlin default of 0.0.
 */
package fr.lantabex.pulsar.greencoach.domain.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Categories @JsonCreator constructor(

    @JsonProperty("transport")
    val transport: Double = 0.0,

    @JsonProperty("alimentation")
    val alimentation: Double = 0.0,

    @JsonProperty("logement")
    val logement: Double = 0.0,

    @JsonProperty("divers")
    val divers: Double = 0.0,

    @JsonProperty("services sociétaux")
    val servicessocietaux: Double = 0.0
)
