/*
 * Wraps the accessible-services calculation characteristics in a HalInteractionResource subclass
 * that Jackson builds through the annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.extendedservice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * The generated equals and copy cover only characteristics, not inherited state.
 */
data class AccessibleServicesCalculationBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: AccessibleServicesCalculationCharacteristicsBapi? = null,
) : HalInteractionResource()
