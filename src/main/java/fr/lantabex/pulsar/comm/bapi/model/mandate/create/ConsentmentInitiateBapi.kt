/*
 * Holds the characteristics of a consent initiation inside a HalInteractionResource under the JSON
 * key characteristics, which is null when that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.create

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

class ConsentmentInitiateBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: ConsentmentInitiateCharacteristicsBapi? = null
) : HalInteractionResource()
