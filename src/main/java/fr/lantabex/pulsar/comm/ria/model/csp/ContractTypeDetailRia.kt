/*
 * Jackson model of one contract type entry; each field uses the same JSON key for reading and
 * writing, and an absent key leaves it null.
 */
package fr.lantabex.pulsar.comm.ria.model.csp

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The key employer maps to the plural employers, and cspN4 is one string while cspN1 is a list.
 */
data class ContractTypeDetailRia @JsonCreator constructor(
        @JsonProperty("sector") @get:JsonProperty("sector")
        val sector: ShortTypologyBapi? = null,
        @JsonProperty("employer") @get:JsonProperty("employer")
        val employers: List<String>? = null,
        @JsonProperty("cspN1") @get:JsonProperty("cspN1")
        val cspN1: List<Int>? = null,
        @JsonProperty("cspN4") @get:JsonProperty("cspN4")
        val cspN4: String? = null,
        @JsonProperty("defaultEmployerName") @get:JsonProperty("defaultEmployerName")
        val defaultEmployerName: String? = null
)
