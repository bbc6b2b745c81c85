/*
 * App id and name held in an adhesion's characteristics section.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing keys give null fields.
 */
data class EpiAdhesionAppInformationsBapi @JsonCreator constructor(
    @JsonProperty("appId") val appId: String? = null,
    @JsonProperty("appName") val appName: String? = null
)
