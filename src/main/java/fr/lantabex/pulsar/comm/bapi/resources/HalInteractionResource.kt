/*
 * Adds a JSON "response" object to the HAL base resource, defaulting to a default-constructed
 * instance.
 */
package fr.lantabex.pulsar.comm.bapi.resources

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

open class HalInteractionResource : HalResource() {
    @JsonProperty("response")
    val response = InteractionResponseBapi()
}
