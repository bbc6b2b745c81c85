/*
 * Carries a single nullable securPassId string read from JSON, defaulting to null in Kotlin.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassIdentificationBapi @JsonCreator constructor(
    @JsonProperty("securPassId") val securPassId: String? = null
)
