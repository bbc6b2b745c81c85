/*
 * Wraps one DoubtRemovalRegistrationBapi under the key doubtRemovalRegistration; when that key is
 * missing from the JSON, the property stays null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class DoubtRemovalRegistrationResponseContainerBapi @JsonCreator constructor(
    @JsonProperty("doubtRemovalRegistration")
    @get:JsonProperty("doubtRemovalRegistration")
    val doubtRemovalRegistration: DoubtRemovalRegistrationBapi? = null
) : HalResource()
