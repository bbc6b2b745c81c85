/*
 * Holds creation and activation dates as plain strings, not parsed date types. Both are nullable
 * but default to an empty string, so callers must handle both null and empty values.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassCharactisticsFinalizeEnrolmentBapi @JsonCreator constructor(
    @JsonProperty("creationDate")
    @get:JsonProperty("creationDate")
    val creationDate: String? = "",
    @JsonProperty("activationDate")
    @get:JsonProperty("activationDate")
    val activationDate: String? = ""
)
