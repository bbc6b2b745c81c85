/*
 * Identifies a user through a bank id string and an IdBapi user id, each null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class UserIdentification @JsonCreator constructor(
    @JsonProperty("bankId")
    val bankId: String? = null,
    @JsonProperty("userId")
    val userId: IdBapi? = null
)
