/*
 * Holds the label, model and technical identifier of a device as a Jackson-mapped data class.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields default to null, so any of them may be left out.
 */
data class EpiAdhesionDeviceInformationsBapi @JsonCreator constructor(
    @JsonProperty("deviceLabel") @get:JsonProperty("deviceLabel") val deviceLabel: String? = null,
    @JsonProperty("model") @get:JsonProperty("model") val model: String? = null,
    @JsonProperty("technicalId") @get:JsonProperty("technicalId") val technicalId: String? = null
)
