/*
 * Holds an account reference as a type and value pair, read through its annotated constructor;
 * both may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AccountRefBapi @JsonCreator constructor(
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("value")
    val value: String?
)
