/*
 * Jackson model that wraps an e-card initiate payload, binding its characteristics object under
 * the JSON key characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.ecard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * If that key is absent, the field is left null, and output uses the same key name.
 */
class ECardInitiateBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: ECardInitiateCharacteristicsBapi? = null
) : HalInteractionResource()
