/*
 * Jackson-bound JSON model that groups a context's identification, identity and characteristics
 * objects; each one is optional and stays null when its key is missing from the JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContextIdentifierBapi @JsonCreator constructor(
    @JsonProperty("identification") val identification: ContextIdentificationBapi? = null,
    @JsonProperty("identity") val identity: ContextIdentityBapi? = null,
    @JsonProperty("contextCharacteristics") val contextCharacteristics: ContextCharacteristicsBapi? = null
)
