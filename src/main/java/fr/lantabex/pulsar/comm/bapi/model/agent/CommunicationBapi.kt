/*
 * Holds an agent's phone number and email as plain strings under matching JSON keys, with no
 * format check.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CommunicationBapi @JsonCreator constructor(
    @JsonProperty("phoneNumber") @get:JsonProperty("phoneNumber") val phoneNumber: String? = "",
    @JsonProperty("email") @get:JsonProperty("email") val email: String? = ""
)
