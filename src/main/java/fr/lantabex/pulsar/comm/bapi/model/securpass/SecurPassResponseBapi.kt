package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Securpass response model
 */
data class SecurPassResponseBapi @JsonCreator constructor(
    @JsonProperty("attributes")
    val attributes: SecurPassAttributesBapi? = null,

    @JsonProperty("code")
    val code: String? = "",

    @JsonProperty("label")
    val label: String? = ""
)
