/*
 * Jackson root model that maps the JSON "simulations" array to a mutable list, empty by default.
 */
package fr.lantabex.pulsar.greencoach.domain.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AdemeLocalStorageModel @JsonCreator constructor(
    @JsonProperty("simulations")
    val simulations: MutableList<Simulation> = mutableListOf()
)
