/*
 * Models the Ede upload reply: a HAL resource with an optional error code and message.
 */
package fr.lantabex.pulsar.comm.ede.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Both fields default to null, so a reply without these keys still deserializes. The getter
 * annotations keep the same JSON names on output.
 */
data class EdeRequestResponseBapi @JsonCreator constructor(@param:JsonProperty("errorCode") @get:JsonProperty("errorCode") val errorCode: String? = null,
                                                           @param:JsonProperty("message") @get:JsonProperty("message") val message: String? = null) : HalResource()
