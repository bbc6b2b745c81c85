/*
 * Wraps the characteristics of a checkbook request in a Jackson-bound object that also extends
 * HalInteractionResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.checkbookdocument

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * If the JSON has no "characteristics" key, the field is left null.
 */
data class CheckbookRequestBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CheckbookRequestCharacteristicsBapi? = null
) : HalInteractionResource()
