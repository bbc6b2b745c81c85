/*
 * Maps a single transfer's requested execution date to and from JSON, kept as a raw string without
 * parsing.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UniqueTransferBapi @JsonCreator constructor(
    @JsonProperty("requestedExecutionDate")
    @get:JsonProperty("requestedExecutionDate")
    val requestedExecutionDate: String? = null
)
