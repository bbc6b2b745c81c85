/*
 * Jackson model that groups contract type entries by category, each category being a nullable list
 * of ContractTypeDetailRia read and written under its own JSON key.
 */
package fr.lantabex.pulsar.comm.ria.model.csp

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Renamed keys: employeur, independant, sansActivite, interimaire and autre become employer,
 * independent, withoutActivity, interim and other; cdd and cdi keep their names, and a missing key
 * gives null rather than an empty list.
 */
data class ContractTypeRia @JsonCreator constructor(
        @JsonProperty("employeur") @get:JsonProperty("employeur")
        val employer: List<ContractTypeDetailRia>? = null,
        @JsonProperty("independant") @get:JsonProperty("independant")
        val independent: List<ContractTypeDetailRia>? = null,
        @JsonProperty("sansActivite") @get:JsonProperty("sansActivite")
        val withoutActivity: List<ContractTypeDetailRia>? = null,
        @JsonProperty("cdd") @get:JsonProperty("cdd")
        val cdd: List<ContractTypeDetailRia>? = null,
        @JsonProperty("cdi") @get:JsonProperty("cdi")
        val cdi: List<ContractTypeDetailRia>? = null,
        @JsonProperty("interimaire") @get:JsonProperty("interimaire")
        val interim: List<ContractTypeDetailRia>? = null,
        @JsonProperty("autre") @get:JsonProperty("autre")
        val other: List<ContractTypeDetailRia>? = null
)
