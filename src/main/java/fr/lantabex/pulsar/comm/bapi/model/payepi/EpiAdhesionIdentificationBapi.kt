/*
 * Wraps a single nullable adhesion identifier for Jackson; it is read and written under the JSON
 * name epiAdhesionId and defaults to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EpiAdhesionIdentificationBapi @JsonCreator constructor(
    @JsonProperty("epiAdhesionId") @get:JsonProperty("epiAdhesionId") val epiAdhesionId: String? = null
)
