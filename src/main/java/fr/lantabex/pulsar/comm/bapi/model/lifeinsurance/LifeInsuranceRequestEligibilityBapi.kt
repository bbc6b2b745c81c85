/*
 * Request body that holds one optional characteristics object and extends HalInteractionResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Without the characteristics key, deserialization still succeeds and leaves characteristics null.
 */
data class LifeInsuranceRequestEligibilityBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: LifeInsuranceRequestEligibilityCharacteristicsBapi? = null,
): HalInteractionResource()
