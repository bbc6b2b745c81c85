/*
 * Jackson-mapped record that keeps its dates and technical id as plain strings, alongside a status
 * object.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassIdentityBapi @JsonCreator constructor(
    @JsonProperty("creationDate") val creationDate: String ? = null,
    @JsonProperty("activationDate") val activationDate: String ? = null,
    @JsonProperty("status") val status: StatusBapi? = StatusBapi(),
    @JsonProperty("technicalId") val technicalId: String ? = null
)
