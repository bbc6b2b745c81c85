/*
 * Carries a transfer status as a code and label pair, each optional, read from and written to JSON
 * under those names.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransferStatusBapi @JsonCreator constructor(
    @JsonProperty("code")
    @get:JsonProperty("code")
    val code: String? = null,

    @JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null
)
