/*
 * Carries the characteristics of a doubt removal registration, extending HalInteractionResource
 * rather than HalSingleResource like the other fraud alert models.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class DoubtRemovalRegistrationBapi @JsonCreator constructor(
        @JsonProperty(value = "characteristics") val characteristics: DoubtRemovalRegistrationCharacteristicsBapi? = null
): HalInteractionResource()
