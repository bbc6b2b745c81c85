/*
 * Holds an origin as a code and label pair. Both are non-null strings with no defaults, so each
 * must be supplied when the object is built.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassEnrolmentOriginBapi @JsonCreator constructor(
    @JsonProperty("code")
    @get:JsonProperty("code")
    val code: String,
    @JsonProperty("label")
    @get:JsonProperty("label")
    val label: String
)
