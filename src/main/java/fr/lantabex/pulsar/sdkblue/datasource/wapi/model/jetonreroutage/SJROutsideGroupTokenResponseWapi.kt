/*
 * Maps a JSON response carrying one nullable jeton string onto an object that also extends
 * HalSingleResource.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class SJROutsideGroupTokenResponseWapi
/**
 * If jeton is absent from the payload, it stays null.
 */
@JsonCreator constructor(
    @param:JsonProperty("jeton") @get:JsonProperty("jeton") val jeton: String? = null
) : HalSingleResource()
