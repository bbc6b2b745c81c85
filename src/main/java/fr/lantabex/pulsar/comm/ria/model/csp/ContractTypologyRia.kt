/*
 * Jackson model of a contract typology; id, code and label stay null when their keys are absent.
 */
package fr.lantabex.pulsar.comm.ria.model.csp

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a plain class rather than a data class, it compares by identity.
 */
class ContractTypologyRia @JsonCreator constructor(
        @JsonProperty("id") @get:JsonProperty("id")
        val id: String? = null,
        @JsonProperty("code") @get:JsonProperty("code")
        val code: String? = null,
        @JsonProperty("label") @get:JsonProperty("label")
        val label: String? = null
)
